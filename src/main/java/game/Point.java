/*
 * A mutable pair of integer screen coordinates.
 */
package game;

public final class Point
{
    public int x;
    public int y;

    public Point()
    {
    }

    public Point(final int x, final int y)
    {
        this.x = x;
        this.y = y;
    }
}
