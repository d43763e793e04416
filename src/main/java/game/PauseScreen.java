/*
 * Holds the static pause flag that GameFlags reads to halt scene updates and input. Creating the
 * object raises the flag. Once the flag is cleared, the next update marks this object for removal
 * through GameManager.objectRemoved.
 */
package game;

import javax.microedition.lcdui.Graphics;

/**
 * Scene 403: the scene stands still under a "Paused" band until a tap or key (GameFlags clears
 * active), then this removes itself.
 */
public final class PauseScreen extends GameObject
{
    static boolean active;

    public PauseScreen()
    {
        active = true;
    }

    public final void update()
    {
        if (!active)
        {
            GameManager.objectRemoved = true;
        }
    }

    public final void render(final Graphics g)
    {
    }

    public final void renderBack(final Graphics g)
    {
    }

    public final void renderFront(final Graphics g)
    {
        if (active)
        {
            g.setColor(0, 0, 0);
            // A 40-pixel black band centred vertically. On a 320-pixel screen it spans y = 140 to
            // 180, and the text starts at y = 150.
            g.fillRect(0, Game.screenHeight / 2 - 20, Game.screenWidth, 40);
            g.setColor(255, 255, 255);
            g.drawString("Paused", Game.screenWidth / 2, Game.screenHeight / 2 - 10, Graphics.TOP | Graphics.HCENTER);
        }
    }

    public final void onPress(final int x, final int y)
    {
    }

    public final void onDrag(final int x, final int y)
    {
    }

    public final void onRelease(final int x, final int y)
    {
    }

    public final void onAnimationEnd()
    {
    }

    public final boolean onCollide(final GameObject other)
    {
        return false;
    }
}
