/*
 * Runs once as a thread that records from the microphone for GameFlags.listenTime and then plays
 * the recording back while Board animation 11 loops. It first releases the game sounds and stops
 * the click sound before recording, and starts ExitThread after playback. On any failure it shows
 * an alert, re-initialises sound, reloads the click sound and returns the Board to animation 0.
 */
package game;

import game.com.renderedideas.platform.Utility;

final class GameCanvas extends Thread {
	GameCanvas(GameFlags flags) {
	}

	public final void run() {
		try {
			SoundManager.releaseSounds();
			GameFlow.clickSound.stop();
			// resetPosition runs before each 5% downward nudge so that the offset does not stack
			// across runs.
			Board.current.resetPosition();
			Board.current.position.y = (int) (Board.current.position.y + Board.current.images
					.getFrameHeight() * 0.05f);
			Board.current.images.setAnimation(10, false, 1);
			System.out.println("catListenTime" + GameFlags.listenTime);
			byte[] talkArray = Utility
					.recordAudio(GameFlags.listenTime);
			// There is a 300 ms pause between recording and playback.
			Utility.sleep(300);

			Board.current.resetPosition();
			Board.current.position.y = (int) (Board.current.position.y + Board.current.images
					.getFrameHeight() * 0.05f);
			// The loop count scales with the recording length, so a listenTime of 3000 gives 6.
			Board.current.images.setAnimation(11, true,
					GameFlags.listenTime / 500);

			Utility.playAudio(talkArray);
			new ExitThread(this).start();
		} catch (SecurityException ex) {
			Utility.alert("Error",
					"Please allow access to mic to enable talk to dog");
			try {
				SoundManager.init();
			} catch (Exception ex2) {
				ex2.printStackTrace();
			}
			GameFlow.loadClickSound();
			Board.current.images.setAnimation(0, true, 1);
		} catch (Exception e) {
			e.printStackTrace();
			Utility.alert(
					"Error",
					"Unfortunately talking function is not supported on your phone.");
			try {
				SoundManager.init();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			GameFlow.loadClickSound();
			Board.current.images.setAnimation(0, true, 1);
		}
	}
}
