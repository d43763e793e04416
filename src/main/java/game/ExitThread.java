/*
 * Polls every 500 ms on its own thread until the music player leaves the STARTED state. It then
 * resets the board animation, runs Utility.cleanup and reloads the sound manager and click sound.
 */
package game;

import game.com.renderedideas.platform.Utility;

final class ExitThread extends Thread 
{
    ExitThread(GameCanvas menu) {
    }

    public void run() {
        try {
            while (Utility.musicPlayer.getState() == javax.microedition.media.Player.STARTED) {
                Utility.sleep(500);
            }
            Board.current.images.setAnimation(0, false, -1);
            Utility.cleanup();
            SoundManager.init();
            GameFlow.loadClickSound();
        } catch (Exception ex) {
            try {
                Board.current.images.setAnimation(0, false, -1);
                Utility.cleanup();
                SoundManager.init();
                GameFlow.loadClickSound();
            } catch (Exception ignored) {
            }
        }
    }
}
