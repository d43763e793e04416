/*
 * Places the cake and candles centred on the screen, with the cake's bottom edge at logoY and the
 * candles on top of it. The first press plays a sound and marks the candles blown. On the next
 * update the object raises GameManager.objectRemoved, so the cake leaves the scene a frame after
 * the tap. The other input and animation callbacks do nothing, and it collides with nothing.
 */
package game;

import game.com.renderedideas.platform.ImageSprite;

import javax.microedition.lcdui.Graphics;

/**
 * The birthday cake with its candles, standing on the bowl's top (logoY). A tap blows the candles
 * out, and the cake is taken away.
 */
public final class Tutorial extends GameObject
{
    static int logoY;
    private boolean blown;

    public Tutorial()
    {
        position = new Point(Game.screenWidth / 2, logoY);
    }

    public final void update()
    {
        // Removal waits for an update after the press, so the frame of the press still draws the
        // cake.
        if (blown)
        {
            GameManager.objectRemoved = true;
        }
    }

    public final void render(final Graphics g)
    {
        // position is the cake's bottom centre, so both draws subtract the image sizes; with a 60
        // by 40 cake at (120, 200) the cake's top-left is (90, 160).
        ImageSprite.draw(g, Assets.cakeImage, position.x - Assets.cakeImage.getWidth() / 2, position.y - Assets.cakeImage.getHeight());
        ImageSprite.draw(g, Assets.candleImage, position.x - Assets.candleImage.getWidth() / 2, position.y - Assets.cakeImage.getHeight() - Assets.candleImage.getHeight());
    }

    public final void renderBack(final Graphics g)
    {
    }

    public final void renderFront(final Graphics g)
    {
    }

    /**
     * The press coordinates are ignored, so any press that reaches this object blows the candles;
     * the flag makes a second press silent.
     */
    public final void onPress(final int x, final int y)
    {
        if (!blown)
        {
            SoundManager.playSound(Sfx.fourteen);
            blown = true;
        }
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
