package game.com.renderedideas.platform;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * A wav resource played through an MMAPI Player. A sound that cannot load or play is printed and
 * skipped.
 */
public final class Sound {

	private Player player;

	/**
	 * loops is the Player's loop count: 1 plays once, -1 repeats until stopped.
	 */
	public Sound(int volume, String path, int loops) {
		try {
			// path is used as given, without the "/_1" prefix that FileUtil and ImageSprite add.
			player = Manager.createPlayer(Sound.class.getResourceAsStream(path), "audio/x-wav");
			player.realize();
			player.setLoopCount(loops);
			// The volume is set only when the player has a VolumeControl. Its level runs from 0 to
			// 100.
			VolumeControl control = (VolumeControl) player.getControl("VolumeControl");
			if (control != null)
				control.setLevel(volume);
			player.prefetch();
		} catch (Throwable e) {
			System.out.println("Sound:" + path + ":" + e);
			player = null;
		}
	}

	public void play() {
		try {
			if (player != null)
				player.start();
		} catch (Throwable e) {
			System.out.println("Sound:play:" + e);
		}
	}

	public void stop() {
		try {
			if (player != null)
				player.stop();
		} catch (Throwable e) {
			System.out.println("Sound:stop:" + e);
		}
	}

	public boolean isPlaying() {
		return player != null && player.getState() == Player.STARTED;
	}

	public void release() {
		if (player != null)
			player.close();
		// After release, play and stop do nothing and isPlaying is false.
		player = null;
	}
}
