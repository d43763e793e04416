/*
 * White bars that close in from the screen edges toward the board, then pull back. While
 * fadeActive is set, update grows barHeight by a twenty-fifth of the screen height per frame until
 * it reaches the board's top edge. It then sets Launcher.launched and shrinks barHeight each
 * frame. Once barHeight drops below zero, the state resets and accessories are switched back on,
 * once per instance.
 */
package game;

import javax.microedition.lcdui.Graphics;

import game.com.renderedideas.platform.ImageSprite;

public final class ScreenFade extends GameObject {

    private final int step;

    private int barHeight;
    private int barThreshold;
    private boolean started;
    private boolean fadingOut;
    private boolean delayDone;
    static boolean fadeActive;

    public ScreenFade() {
        barThreshold = (int) (Game.screenWidth * 0.300f);
        position = new Point();
        // With a screen 320 pixels high, the step is 12 pixels.
        step = Game.screenHeight / 25;
        fadeActive = false;
    }

    public void update() {
        if (barHeight < 0 && !started) {
            Accessory.accessoriesOn = true;
            Accessory.placedCount = 0;
            fadingOut = false;
            barHeight = 0;
            fadeActive = false;
            started = true;
        }
        // The limit is Board.current's position.y minus half its frame height. Once the limit is
        // reached, fadingOut keeps the else branch running every frame until barHeight falls below
        // zero.
        if (!(barHeight >= Board.current.position.y - Board.current.images.getFrameHeight() / 2) && !fadingOut) {
            if (fadeActive && !fadingOut) {
                if(barHeight <= Board.current.position.y - Board.current.images.getFrameHeight() / 2) {
                    barHeight += step;
                }
            }
        } else {
            Launcher.launched = true;
            barHeight -= step;
            fadingOut = true;
            if (!delayDone) {
                try {
                    // Blocks the calling thread for one second, on the first shrinking frame only.
                    // If the sleep is interrupted, delayDone stays false and the sleep runs again
                    // next frame.
                    Thread.sleep(1000L);
                    delayDone = true;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    public void onAnimationEnd() {
    }

    public boolean onCollide(GameObject other) {
        return false;
    }

    public void onPress(int screenX, int screenY) {
    }

    public void onDrag(int screenX, int screenY) {
    }

    public void onRelease(int screenX, int screenY) {
    }

    public void renderBack(Graphics g) {
    }

    public void render(Graphics g) {
        if (fadeActive) {
            ImageSprite.fillRect(g, 0, 0, Game.screenWidth, barHeight, 255, 255, 255);
            ImageSprite.fillRect(g, 0, Game.screenHeight - barHeight, Game.screenWidth, Game.screenHeight, 255, 255, 255);
            // Side bars follow barHeight but stop at barThreshold, 30% of screen width; the top
            // and bottom bars have no cap.
            if (barHeight < barThreshold) {
                ImageSprite.fillRect(g, 0, 0, barHeight, Game.screenHeight, 255, 255, 255);
                ImageSprite.fillRect(g, Game.screenWidth - barHeight, 0, Game.screenWidth, Game.screenHeight, 255, 255, 255);
            } else {
                ImageSprite.fillRect(g, Game.screenWidth - barThreshold, 0, Game.screenWidth, Game.screenHeight, 255, 255, 255);
                ImageSprite.fillRect(g, 0, 0, barThreshold, Game.screenHeight, 255, 255, 255);
            }
        }
    }

    public void renderFront(Graphics g) {
    }
}
