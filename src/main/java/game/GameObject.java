/*
 * Base for scene objects: shared public position, velocity, images, body and held state, plus
 * abstract hooks for per-frame update, back, main and front rendering, touch press, drag and
 * release, animation end and collision.
 */
package game;

import javax.microedition.lcdui.Graphics;

public abstract class GameObject
{
    public Point position;
    public Point velocity;
    public ImageSet images;
    public BodyBox body;
    public boolean held;

    public abstract void update();
    
    public abstract void render(final Graphics graphics);
    
    public abstract void onPress(final int x, final int y);
    
    public abstract void onDrag(final int x, final int y);
    
    public abstract void onRelease(final int x, final int y);
    
    public abstract void onAnimationEnd();
    
    public abstract boolean onCollide(final GameObject other);
    
    public abstract void renderBack(final Graphics graphics);
    
    public abstract void renderFront(final Graphics graphics);
}
