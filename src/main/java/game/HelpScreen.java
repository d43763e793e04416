/*
 * Shows one full-screen page image, drawn from the top-left corner, and does nothing on update.
 */
package game;

import game.com.renderedideas.platform.ImageSprite;

import javax.microedition.lcdui.Graphics;

/**
 * Scene 401: the help page over the scene; a tap goes back to the room.
 */
public final class HelpScreen extends GameObject
{
    private final ImageSprite page;

    public HelpScreen()
    {
        page = new ImageSprite("temp/1.png");
    }

    public final void update()
    {
    }

    public final void render(final Graphics g)
    {
        ImageSprite.draw(g, page, 0, 0);
    }

    public final void renderBack(final Graphics g)
    {
    }

    public final void renderFront(final Graphics g)
    {
    }

    public final void onPress(final int x, final int y)
    {
        // closeScene clears every scene object, this page included, and goes back to the room.
        GameFlags.closeScene();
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
