/*
 * Draws an oven at a fixed spot near the top left. Once the static launched flag is set, it draws
 * an arrow that travels in a straight line from a point near the screen center toward the oven,
 * then parks on it. The constructor fixes the arrow's start point and a constant per-update
 * velocity. update moves the arrow and renderFront draws both images.
 */
package game;

import javax.microedition.lcdui.Graphics;

import game.com.renderedideas.platform.ImageSprite;

public final class Launcher extends GameObject
{
    static boolean launched;
    private final int ballScale;
    private Point ballPosition;

    public Launcher() 
    {
        // Speed in pixels per update. A screen height of 320 gives 4.
        ballScale = (int)(Game.screenHeight * 0.0125f);
        position = new Point();
        position.x = (int) (Game.screenWidth * 0.14f);
        position.y = (int) (Game.screenHeight * 0.1950f);

        ballPosition = new Point((int) (Game.screenWidth * 0.5f - Assets.ovenImage.getWidth() / 2), (int) (Game.screenHeight * 0.5f - Assets.ovenImage.getHeight() / 2));
        Vec2 direction = Vec2.normalize(Vec2.vectorBetween(ballPosition, position));
        // Each component is truncated toward zero. For example, a direction of (-0.6, -0.8) times
        // 4 gives (-2, -3).
        velocity = new Point((int) (direction.x * ballScale), (int)(direction.y * ballScale));
        launched = false;
    }

    public void update()
    {
        // The arrow moves while it is below the oven (larger y). After that it is snapped onto the
        // oven's position.
        if (launched && ballPosition.y > position.y)
        {
            ballPosition.x += velocity.x;
            ballPosition.y += velocity.y;
        }
        else if (launched)
        {
            ballPosition.x = position.x;
            ballPosition.y = position.y;
            
        }
    }

    public void renderBack(Graphics g)
    {
    }

    public void renderFront(Graphics g)
    {
        ImageSprite.draw(g,Assets.ovenImage, position.x - Assets.ovenImage.getWidth() / 2, position.y - Assets.ovenImage.getHeight() / 2);
        if (launched) 
	        ImageSprite.draw(g,Assets.arrowImage, ballPosition.x - Assets.arrowImage.getWidth() / 2, ballPosition.y - Assets.arrowImage.getHeight() / 4);
    }

    public boolean onCollide(GameObject go)
    {
        return false;
    }

    public void onAnimationEnd()
    {
    }

    public void onPress(int x, int y)
    {
    }

    public void onRelease(int x, int y)
    {
    }

    public void onDrag(int x, int y)
    {
    }

    public void render(Graphics g)
    {
    }
}
