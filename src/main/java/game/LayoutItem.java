package game;

import javax.microedition.lcdui.Graphics;

/**
 * A block of the credits screen, laid out from a top position downwards.
 */
public abstract class LayoutItem
{
    protected float top;
    protected float bottom;

    /**
     * Takes the top position and must set bottom, which RoomView uses as the next item's top.
     */
    public abstract void layout(float top);

    abstract void render(Graphics g);

    final float getTop()
    {
        return top;
    }

    final float getBottom()
    {
        return bottom;
    }
}
