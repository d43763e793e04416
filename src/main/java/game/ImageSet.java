/*
 * Keeps each animation as a row of sprite frames with a matching row of per-frame durations, and
 * steps the current frame by wall-clock time. addAnimation appends rows, setAnimation picks an
 * animation and its repeat count, and update advances the frame and calls the owner's
 * onAnimationEnd when the repeats run out. currentAnim and currentFrame index both arrays, and
 * renderers read them directly to draw the frame.
 */
package game;

import game.com.renderedideas.platform.SpriteFrame;
import game.com.renderedideas.platform.ImageSprite;

public final class ImageSet
{
    /**
     * frameGroups[i] and frameDurations[i] describe the same animation. Both are grown together so
     * their indexes stay aligned.
     */
    public SpriteFrame[][] frameGroups;
    public int[][] frameDurations;
    private long lastFrameTime;
    public int currentAnim;
    public int currentFrame;
    /**
     * Starts at -1, and decrementing from there moves away from zero, so an animation set up only
     * by the constructor keeps looping.
     */
    private int repeatsLeft;
    private GameObject owner;

    public ImageSet(final GameObject owner)
    {
        // One empty row is created up front, so the first addAnimation fills slot 0 instead of
        // appending a new row.
        this.frameGroups = new SpriteFrame[1][];
        this.frameDurations = new int[1][];
        this.lastFrameTime = System.currentTimeMillis();
        this.repeatsLeft = -1;
        this.owner = owner;
    }

    public ImageSet() {
        // This constructor leaves frameGroups, frameDurations and owner null.
        System.out.println("imageSet Default Constructor");
    }

    public final void addAnimation(final ImageSprite[] array, final int n)
    {
        // If the last row is already filled, both arrays go through MathUtil.appendRow before the
        // new animation is written to the last index.
        if (this.frameGroups[this.frameGroups.length - 1] != null)
        {
            this.frameGroups = MathUtil.appendRow(this.frameGroups, 1);
            this.frameDurations = MathUtil.appendRow(this.frameDurations, 1);
        }
        final SpriteFrame[][] frameGroups = this.frameGroups;
        final int n2 = this.frameGroups.length - 1;
        final SpriteFrame[] obj = new SpriteFrame[array.length];
        for (int i = 0; i < array.length; ++i)
        {
            // Each image is wrapped in a SpriteFrame with zero offsets and a full size equal to
            // the image's own size.
            obj[i] = new SpriteFrame();
            obj[i].image = array[i];
            obj[i].offsetX = 0;
            obj[i].offsetY = 0;
            obj[i].fullWidth = array[i].getWidth();
            obj[i].fullHeight = array[i].getHeight();
        }
        frameGroups[n2] = obj;
        final int[] obj2 = new int[array.length];
        for (int j = 0; j < array.length; ++j)
        {
            // The total time n is split evenly by integer division. For example, 500 ms over one
            // image gives 500, 200 over two gives 100 each, and 100 over three gives 33 each, so
            // the remainder is lost.
            obj2[j] = n / array.length;
        }
        this.frameDurations[this.frameDurations.length - 1] = obj2;
    }

    public final void addAnimation(final SpriteFrame[] array, final int n)
    {
        if (this.frameGroups[this.frameGroups.length - 1] != null)
        {
            this.frameGroups = MathUtil.appendRow(this.frameGroups, 1);
            this.frameDurations = MathUtil.appendRow(this.frameDurations, 1);
        }
        // The caller's frame array is stored as given.
        this.frameGroups[this.frameGroups.length - 1] = array;
        final int[] obj = new int[array.length];
        for (int i = 0; i < array.length; ++i)
        {
            obj[i] = n / array.length;
        }
        this.frameDurations[this.frameDurations.length - 1] = obj;
    }

    public final void setAnimation(final int n, final boolean b, final int repeatsLeft)
    {
        // The pet's frames are reloaded from Assets each time an animation is selected.
        if (this.owner instanceof Board) {
            this.frameGroups[n] = Assets.loadFrames(n);
        }
        // This amounts to b being true or the animation changing. Choosing the same animation with
        // b false keeps the current frame, repeat count and timer.
        if ((this.currentAnim == n && b) || this.currentAnim != n)
        {
            this.currentFrame = 0;
            this.repeatsLeft = repeatsLeft;
            this.lastFrameTime = System.currentTimeMillis();
        }
        this.currentAnim = n;
    }

    public final void update()
    {
        final long currentTimeMillis = System.currentTimeMillis();
        // A duration of -1 holds that frame forever, and so does an animation whose repeats ended.
        if (this.repeatsLeft != 0 && this.frameDurations[this.currentAnim][this.currentFrame] != -1 && currentTimeMillis - this.lastFrameTime > this.frameDurations[this.currentAnim][this.currentFrame])
        {
            // A frame advances only once its duration has been strictly exceeded, and by at most
            // one frame per call.
            ++this.currentFrame;
            this.lastFrameTime = currentTimeMillis;
            if (this.currentFrame >= this.frameGroups[this.currentAnim].length)
            {
                // Each pass through the frames uses one repeat. With a repeat count of 2, the
                // first pass ends at 1 and wraps to frame 0. The second pass ends at 0, holds the
                // last frame and notifies the owner, and the repeatsLeft check then stops any
                // further advance.
                --this.repeatsLeft;
                if (this.repeatsLeft == 0)
                {
                    this.currentFrame = this.frameGroups[this.currentAnim].length - 1;
                    this.owner.onAnimationEnd();
                    return;
                }
                this.currentFrame = 0;
            }
        }
    }

    public final int getFrameWidth()
    {
        // Assumes setAnimation has selected a row that holds frames.
        return this.frameGroups[this.currentAnim][this.currentFrame].fullWidth;
    }

    public final int getFrameHeight()
    {
        return this.frameGroups[this.currentAnim][this.currentFrame].fullHeight;
    }
}
