/*
 * Creates the mouse sprite and sets its start position to mid-width and 64% of the screen height.
 * Each update moves the sprite by step pixels and reverses direction at the bounds. The centre,
 * bounds, direction, step and recenter flag are static, so setCenter can move the range without an
 * instance, and the range is shared by all instances. setCenter moves the range and asks the next
 * update to jump to its middle. Of the render hooks, only renderBack draws anything.
 */
package game;

import game.com.renderedideas.platform.ImageSprite;

import javax.microedition.lcdui.Graphics;

/**
 * Marker that bounces horizontally between minX and maxX, a range one net image wide centred on
 * sliderCenter.
 */
public final class LevelSlider extends GameObject
{

    private static float sliderCenter = 0;
    private static boolean recenter = false;
    private static int minX = 0;
    private static int maxX = 0;
    final private ImageSprite[] sliderImages;
    /**
     * Starts at 0. Any value other than -1 moves the sprite right.
     */
    static int direction;
    static float step;

    public LevelSlider() {
        // The step is 1.5% of the screen width, truncated. A 240-pixel screen gives 3.6, so the
        // step is 3.
        step = (int)(Game.screenWidth * 0.015f);
        // This replaces the shared Assets.mouseImage that other code reads.
        Assets.mouseImage = new ImageSprite("images/play/mouse.png");
        this.position = new Point();
        this.position.x = (int)(Game.screenWidth * 0.5f);
        this.position.y = (int)(Game.screenHeight * 0.64f);
        this.sliderImages = new ImageSprite[] { Assets.mouseImage };
        this.images = new ImageSet(this);
        // A single-frame animation that lasts 500 ms.
        this.images.addAnimation(this.sliderImages, 500);
        sliderCenter = Game.screenWidth * 0.5f;
        this.velocity = new Point();
        this.velocity.x = (int)(Game.screenWidth * 0.015f);
        this.body = new BodyBox(this, 0, 0);
        // Assets.netImage must already be loaded, since resetBounds reads its width.
        resetBounds();
    }

    @Override
    public final void update() {
        int n = this.position.x;
        // The sprite is clamped before it moves, so it can end up one step past a bound until the
        // next update. With minX = 100, step = 3 and x = 101 moving left, it goes to 98. The next
        // update clamps it to 100, sets direction 1 and moves it to 103.
        if (this.position.x <= LevelSlider.minX) {
            this.position.x =LevelSlider.minX;
            LevelSlider.direction = 1;
        }
        else if (this.position.x >= LevelSlider.maxX) {
            this.position.x = LevelSlider.maxX;
            LevelSlider.direction = -1;
        }
        if (LevelSlider.direction == -1) {
            this.position.x -= LevelSlider.step;
        }
        else {
            this.position.x += LevelSlider.step;
        }
        System.out.println("position...." + (n - this.position.x));

        // This runs after the move, so the frame ends exactly at the midpoint. A range of 60 to
        // 180 gives (180 - 60) / 2 + 60 = 120.
        if (LevelSlider.recenter) {
            this.position.x = (LevelSlider.maxX - LevelSlider.minX )/ 2 + LevelSlider.minX;
            LevelSlider.recenter = false;
        }

        // The body is updated last so that it matches the final position.
        this.body.update(this, 0, 0);
    }

    public final void render(final Graphics graphics) {
    }

    public final boolean onCollide(final GameObject gameObject) {
        return false;
    }

    public final void onAnimationEnd() {
    }

    public final void onPress(final int n, final int n2) {
    }

    public final void onRelease(final int n, final int n2) {
    }

    public final void onDrag(final int n, final int n2) {
    }

    public final void renderBack(Graphics graphics)
    {
        // Draws the current frame centred on the position.
        ImageSprite.draw(graphics, this.images.frameGroups[this.images.currentAnim][this.images.currentFrame], this.position.x - this.images.getFrameWidth() / 2, this.position.y - this.images.getFrameHeight() / 2);
    }

    public final void renderFront(Graphics graphics)
    {
    }

    static void setCenter(float ratio) {
        Ball.netTipShown = false;
        // ratio is a fraction of the screen width, so 0.25 on a 240-pixel screen puts the centre
        // at 60. The bounds are recomputed before the recenter flag is set, so the next update
        // centres the sprite in the new range.
        sliderCenter = Game.screenWidth * ratio;
        resetBounds();
        recenter = true;
    }

    private static void resetBounds()
    {
        // Half the net width uses integer division, so an 81-pixel net gives 40 on each side and a
        // range 80 wide. Assets.netImage must be loaded before this runs.
        LevelSlider.minX = (int)(LevelSlider.sliderCenter - Assets.netImage.getWidth() / 2);
        LevelSlider.maxX = (int)(LevelSlider.sliderCenter + Assets.netImage.getWidth() / 2);
    }
}
