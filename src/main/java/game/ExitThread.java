package game;

import game.com.renderedideas.platform.Utility;

final class ExitThread extends Thread 
{
    ExitThread(ExitMenu menu) {
    }

    public void run() {
        try {
            while (Utility.musicPlayer.getState() == 400) {
                Utility.sleep(500);
            }
            Board.instance.animation.setAnimation(0, false, -1);
            Utility.cleanup();
            SoundManager.stopAll();
            GameFlow.shutdown();
        } catch (Exception ex) {
            try {
                Board.instance.animation.setAnimation(0, false, -1);
                Utility.cleanup();
                SoundManager.stopAll();
                GameFlow.shutdown();
            } catch (Exception ignored) {
            }
        }
    }
}
