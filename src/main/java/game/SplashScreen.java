/*
 * Shows the company logo centered on a white screen, then switches to view 201 once more than 3000
 * ms have passed since construction. update checks the elapsed time against the start time saved
 * by the constructor. dispose drops the logo reference.
 */
package game;

import javax.microedition.lcdui.Graphics;

import game.com.renderedideas.platform.ImageSprite;

public final class SplashScreen extends GameListener
{
    private ImageSprite logo;
    private long startTime;

    public SplashScreen() 
    {
        logo = new ImageSprite("company_logo.png");
        startTime = System.currentTimeMillis();
    }

    public void update() 
    {
        long currentTime = System.currentTimeMillis();

        if (currentTime - startTime > 3000) {
            GameFlow.changeView(201);
        }
    }

    public void render(Graphics g, float elapsed) 
    {
        ImageSprite.fillRect(g,0, 0, Game.screenWidth, Game.screenHeight, 255, 255, 255);
        ImageSprite.draw(g,logo, Game.screenWidth / 2 - logo.getWidth() / 2, Game.screenHeight / 2 - logo.getHeight() / 2);
    }

    public void keyPressed(int k) {}
    public void keyReleased(int k) {}
    public void pointerPressed(int x, int y) {}
    public void pointerReleased(int x, int y) {}
    public void pointerDragged(int pointerId, int x, int y) {}
    public void reset() {}
    public void onEvent(int type) {}

    public void dispose()
    {
        logo = null;
    }
}
