package game;

/**
 * The box an object takes up: its current frame centred on its position, offset by dx and dy.
 */
public final class BodyBox
{
    public int left;
    public int right;
    public int top;
    public int bottom;

    public BodyBox(final GameObject owner, final int dx, final int dy)
    {
        update(owner, dx, dy);
    }

    public final void update(final GameObject owner, final int dx, final int dy)
    {
        final int width = owner.images.getFrameWidth();
        final int height = owner.images.getFrameHeight();
        // Halving rounds down. With width 11 at x 100, left is 95 and right 106, so odd widths
        // reach one pixel further right.
        left = owner.position.x + dx - width / 2;
        right = left + width;
        top = owner.position.y + dy - height / 2;
        bottom = top + height;
    }
}
