/*
 * Drives the hint hand that slides between two points, and reads the tutorial flags from
 * persistent storage once, when the object is built. showHint stores copies of both points and a
 * trip count. Each update then moves the hand along a straight line by the time spent in the
 * current trip, sends it back to the start point when a trip ends, and hides it after the last
 * trip. renderFront draws the hand only while both visible and hintVisible are set.
 */
package game;

import game.com.renderedideas.platform.ImageSprite;
import game.com.renderedideas.platform.PersistentStore;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

/**
 * The HUD: the hint hand, which moves from one point to another a given number of times, and the
 * tutorial flags. Each stored flag is true until its key is stored "false".
 */
public final class Config extends GameObject
{
    static boolean cakeTutorial;
    static boolean clothesTutorial;
    static boolean playgroundTuts;
    static boolean partyAccessories;
    static boolean debug;
    static boolean foodHint;
    static boolean optionsHint;
    static boolean pendingReset;

    /** One trip of the hand takes this long. */
    long hintDuration = 1500;
    long mustachDelay = 1000;
    long glassesDelay = 2000;
    long bowDelay = 3000;
    long resetDelay = 8000;
    long currentTime;
    boolean visible = true;
    boolean hintVisible;
    boolean dropPending;
    boolean paused;
    Random rng = new Random();
    ImageSprite handImage;
    private Point from;
    private Point to;
    private int tripsLeft;
    private long tripStart;

    public Config()
    {
        cakeTutorial = isOn("CAKE_TUTS");
        clothesTutorial = isOn("CLOTHES_TUTS");
        playgroundTuts = isOn("PLAYGROUND_TUTS");
        partyAccessories = isOn("PARTY_ACCESORIES");
        handImage = new ImageSprite("finger.png");
        position = new Point();
        currentTime = System.currentTimeMillis();
    }

    /**
     * Calling equals on the literal keeps a null result from throwing, so a null read counts as
     * on.
     */
    private static boolean isOn(final String key)
    {
        return !"false".equals(PersistentStore.readData(key));
    }

    /**
     * Shows the hand moving from one point to the other, times trips; the flag is not used.
     */
    final void showHint(final Point from, final Point to, final int times, final boolean flag)
    {
        // Copies are kept, so later changes to the caller's points don't move the hint.
        this.from = new Point(from.x, from.y);
        this.to = new Point(to.x, to.y);
        tripsLeft = times;
        tripStart = System.currentTimeMillis();
        visible = true;
        hintVisible = true;
    }

    public final void update()
    {
        currentTime = System.currentTimeMillis();
        // from and to stay null until showHint runs, so this return keeps them from being read
        // before the first hint.
        if (!hintVisible)
        {
            return;
        }
        long elapsed = currentTime - tripStart;
        if (elapsed >= hintDuration)
        {
            tripStart = currentTime;
            elapsed = 0;
            // A count of zero or less still shows one full trip, because the count is checked only
            // when a trip ends.
            if (--tripsLeft <= 0)
            {
                hintVisible = false;
            }
        }
        // This is linear interpolation. From (0, 0) to (100, 50), with hintDuration 1500 and
        // elapsed 750, the hand is at (50, 25). The product is taken in long, since elapsed is a
        // long.
        position.x = (int) (from.x + (to.x - from.x) * elapsed / hintDuration);
        position.y = (int) (from.y + (to.y - from.y) * elapsed / hintDuration);
    }

    public final void render(final Graphics g)
    {
    }

    public final void renderBack(final Graphics g)
    {
    }

    public final void renderFront(final Graphics g)
    {
        if (visible && hintVisible)
        {
            ImageSprite.draw(g, handImage, position.x, position.y);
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
