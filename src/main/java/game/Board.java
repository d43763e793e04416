package game;

import game.com.renderedideas.platform.ImageSprite;
import game.com.renderedideas.platform.ObjectMap;

import javax.microedition.lcdui.Graphics;

/**
 * The pet. Its position is the top-left corner of its current frame. Its animation states are the
 * entries of Assets.cacheKeys: 0 idle, 1 shooting, 2 mouth open, 3 eating, 4 happy, 5 refusing, 6
 * hungry, 7 sad, 10 listening and 11 talking (8 and 9 show the idle frames).
 */
public final class Board extends GameObject
{
    static Board current;
    static boolean blinking;
    static boolean sceneLoaded;
    private final Point headPoint = new Point();
    private final Point nosePoint = new Point();
    private final Point bowPoint = new Point();
    private final Point dragPoint = new Point();

    public Board()
    {
        current = this;
        Assets.cache = new ObjectMap();
        // The array's order fixes the state numbers that setAnimation uses below. Indices 8 and 9
        // reuse the idle frames so the later numbers stay put.
        Assets.cacheKeys = new String[] { "images/dog/idle", "images/dog/shoot", "images/dog/mouthOpen", "images/dog/eat", "images/dog/happy", "images/dog/reject", "images/dog/hungry", "images/dog/sad", "images/dog/idle", "images/dog/idle", "images/dog/listen", "images/dog/talk" };
        Assets.stateCount = Assets.cacheKeys.length;
        images = new ImageSet(this);
        for (int i = 0; i < Assets.stateCount; i++)
        {
            // One animation per state, added in cacheKeys order, so each animation's index is its
            // state number.
            images.addAnimation(Assets.loadFrames(i), 800);
        }
        position = new Point();
        // This must come after images is built, because the position depends on the frame width.
        resetPosition();
        restoreIdle();
    }

    public final void resetPosition()
    {
        // Centred horizontally, with the top 70% of the way down. On a 240 by 320 screen with
        // 60-wide frames, that is x 90 and y 224.
        position.x = Game.screenWidth / 2 - images.getFrameWidth() / 2;
        position.y = (int) (Game.screenHeight * 0.7f);
    }

    static void resetBoard()
    {
        current.resetPosition();
        current.restoreIdle();
    }

    final void restoreIdle()
    {
        images.setAnimation(0, false, -1);
    }

    final void playReject()
    {
        images.setAnimation(5, true, 2);
    }

    final void onFeedEmpty()
    {
        images.setAnimation(6, true, -1);
    }

    final void onAlarm()
    {
        images.setAnimation(7, true, -1);
    }

    final boolean contains(final int x, final int y)
    {
        // Strict bounds: points on the frame's edges count as outside.
        return x > position.x && x < position.x + images.getFrameWidth() && y > position.y && y < position.y + images.getFrameHeight();
    }

    /** Inside the pet and within the given band of its height, from top to bottom as fractions. */
    private boolean inBand(final int x, final int y, final float top, final float bottom)
    {
        return contains(x, y) && y >= position.y + images.getFrameHeight() * top && y < position.y + images.getFrameHeight() * bottom;
    }

    final boolean isFaceAt(final int x, final int y)
    {
        return inBand(x, y, 0f, 0.4f);
    }

    final boolean isBowAt(final int x, final int y)
    {
        return inBand(x, y, 0.4f, 0.6f);
    }

    /**
     * The table, plate and bath bands split the frame into thirds that do not overlap one another.
     * They do overlap the face and bow bands.
     */
    final boolean isOverTable(final int x, final int y)
    {
        return inBand(x, y, 0f, 0.34f);
    }

    final boolean isOverPlate(final int x, final int y)
    {
        return inBand(x, y, 0.34f, 0.67f);
    }

    final boolean isOverBath(final int x, final int y)
    {
        return inBand(x, y, 0.67f, 1f);
    }

    /**
     * Fills and returns the given point rather than a new one, so each getter returns the same
     * object on every call. Callers must copy it to keep a value.
     */
    private Point pointAt(final Point point, final float down)
    {
        point.x = position.x + images.getFrameWidth() / 2;
        point.y = (int) (position.y + images.getFrameHeight() * down);
        return point;
    }

    final Point getNosePoint()
    {
        return pointAt(nosePoint, 0.2f);
    }

    final Point getHeadPoint()
    {
        return pointAt(headPoint, 0.3f);
    }

    final Point getDragPoint()
    {
        return pointAt(dragPoint, 0.45f);
    }

    final Point getBowPoint()
    {
        return pointAt(bowPoint, 0.5f);
    }

    public final void update()
    {
        images.update();
    }

    public final void render(final Graphics g)
    {
        ImageSprite.draw(g, images.frameGroups[images.currentAnim][images.currentFrame], position.x, position.y);
    }

    public final void renderBack(final Graphics g)
    {
    }

    public final void renderFront(final Graphics g)
    {
    }

    /**
     * In the playground a tap makes the pet shoot the ball, one shot at a time.
     */
    public final void onPress(final int x, final int y)
    {
        // Only in the playground (state 6), and never while a shot is in flight. openScene clears
        // both flags when a new ball game starts.
        if (GameFlags.gameState == 6 && !Ball.inputLocked && !Ball.launched)
        {
            Ball.inputLocked = true;
            Ball.launched = true;
            images.setAnimation(1, true, 1);
        }
    }

    public final void onDrag(final int x, final int y)
    {
    }

    public final void onRelease(final int x, final int y)
    {
    }

    /**
     * Called when an animation's repeats end: after eating the recipe moves on (Level) while the
     * pet is happy; anything else goes back to idle.
     */
    public final void onAnimationEnd()
    {
        // Only eating ends in the happy state. Every other state returns to idle when it ends,
        // including happy and refusing.
        if (images.currentAnim == 3)
        {
            Level.reset();
            images.setAnimation(4, true, 2);
        }
        else
        {
            images.setAnimation(0, true, -1);
        }
    }

    public final boolean onCollide(final GameObject other)
    {
        return false;
    }
}
