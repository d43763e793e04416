/*
 * Scatters thirty sprites at random screen spots and lets the player remove them by dragging
 * across them, but only while the static tutorialActive flag is set. Positions are fixed when the
 * object is built, and reset clears only the eaten flags. Update carries out a pending reset asked
 * for through needsReset, and it shows the drag hint at most once per instance. A hit also hides
 * the HUD hint. The first hit while Config.cakeTutorial is set turns that flag off and saves it.
 */
package game;

import game.com.renderedideas.platform.ImageSprite;
import game.com.renderedideas.platform.PersistentStore;
import game.com.renderedideas.platform.Timer;

import javax.microedition.lcdui.Graphics;

public final class CakeGame extends GameObject
{

	private int[] cakeX;
    private int[] cakeY;
    
    private boolean[] eaten;
    
    private int cakeCount;
    
    private float randomX;
    private float randomY;

    public static boolean tutorialActive;
    public static boolean needsReset;
    
    private static boolean tutorialShown;

    public CakeGame()
    {
    	// tutorialShown is static but cleared here, so each new instance can show the hint once
    	// again.
    	tutorialShown = false;
        cakeCount = 30;
        position = new Point();
        position.x = Game.screenWidth / 2;
        position.y = Game.screenHeight / 2;
        cakeX = new int[cakeCount];
        cakeY = new int[cakeCount];
        eaten = new boolean[cakeCount];
        for (int i = 0; i < cakeCount; i++)
        {
            // Each coordinate is a tenth-step fraction of the screen; e.g. a draw of 4 gives 0.4,
            // so x = 96 on a 240-wide screen.
            randomX = Timer.random(1, 10) / 10f;
            randomY = Timer.random(1, 10) / 10f;
            cakeX[i] = (int)(Game.screenWidth * randomX);
            cakeY[i] = (int)(Game.screenHeight * randomY);
        }
    }

    public final boolean onCollide(GameObject object)
    {
        return false;
    }

    public final void update()
    {
        // The request is consumed on the next update, so setting needsReset several times between
        // frames still resets only once.
        if (needsReset)
        {
            reset();
            needsReset = false;
        }
        if (tutorialActive && !tutorialShown)
        {
            // The hint runs from 40%/60% to 60%/30% of the screen and is requested only while
            // either tutorial flag is on. tutorialShown is set either way, so later updates never
            // retry it.
            if (Config.cakeTutorial || MainMenu.tutorialActive)
            {
                GameManager.hud.showHint(new Point((int) (Game.screenWidth * 0.4f), (int) (Game.screenHeight * 0.6f)), new Point((int) (Game.screenWidth * 0.6f), (int) (Game.screenHeight * 0.3f)), 2, false);
            }
            tutorialShown = true;
        }
    }

    public final void renderBack(Graphics g)
    {
    	
    }

    public final void render(Graphics graphics)
    {
        if (!tutorialActive)
        {
            return;
        }
        for (int i = 0; i < cakeCount; i++)
        {
        	if (!eaten[i])
        	{
        		// Indices 0–10 (eleven sprites) use the trumpet image, 11–19 the curtain and 20–29
        		// the spotlight. Every sprite is centred using the trumpet image's half size.
        		if (i <= 10)
        		{
        			ImageSprite.draw(graphics, Assets.trumpetImage, cakeX[i] - Assets.trumpetImage.getWidth() / 2, cakeY[i] - Assets.trumpetImage.getHeight() / 2);
        		} else
        		{
        			if (i < 20)
        			{
        				ImageSprite.draw(graphics, Assets.curtainImage, cakeX[i] - Assets.trumpetImage.getWidth() / 2, cakeY[i] - Assets.trumpetImage.getHeight() / 2);
        			} else
        			{
        				ImageSprite.draw(graphics, Assets.spotlightImage, cakeX[i] - Assets.trumpetImage.getWidth() / 2, cakeY[i] - Assets.trumpetImage.getHeight() / 2);
        			}
        		}
        	}
        }
    }

    public final void renderFront(Graphics g)
    {
    	
    }

    public final void onAnimationEnd()
    {
    }

    public final void reset()
    {
        for (int i = 0; i < cakeCount; i++)
        {
            eaten[i] = false;
        }
    }

    public final void onPress(int x, int y)
    {
    	
    }

    public final void onRelease(int x, int y)
    {
    	
    }
    
    public final void onDrag(int x, int y)
    {
        if (!tutorialActive)
        {
            return;
        }
        for (int i = 0; i < cakeCount; i++)
        {
            boolean pressed = false;
            // The hit box is the trumpet image's size around the sprite centre with strict bounds,
            // so a point exactly on an edge misses. Overlapping sprites are all eaten by one drag
            // event.
            if (x > cakeX[i] - Assets.trumpetImage.getWidth() / 2 && x < cakeX[i] + Assets.trumpetImage.getWidth() / 2 && y > cakeY[i] - Assets.trumpetImage.getHeight() / 2 && y < cakeY[i] + Assets.trumpetImage.getHeight() / 2)
            {
            	if (Config.cakeTutorial)
            	{
            		Config.cakeTutorial = false;
            		// Persists the cleared flag as the string false under the key CAKE_TUTS.
            		PersistentStore.saveData("CAKE_TUTS", "false");
            	}
                pressed = true;
            }
            if (pressed)
            {
                GameManager.hud.hintVisible = false;
                eaten[i] = true;
            }
        }
    }
}
