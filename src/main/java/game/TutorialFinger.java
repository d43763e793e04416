/*
 * Shows a finger sprite that flips between a normal and a pressed image at a given point during a
 * tutorial step. start positions it, hides the HUD and arms a countdown. update counts calls and,
 * once every 21 calls, uses up one flash and asks ImageSet to advance. When the flashes are used
 * up, finished is set and update and render do nothing more.
 */
package game;

import game.com.renderedideas.platform.ImageSprite;

import javax.microedition.lcdui.Graphics;

public final class TutorialFinger extends GameObject {
    private ImageSprite fingerImage;
    private ImageSprite pressedFingerImage;
    private int flashesLeft = 6;
    private int frameTimer;

    final private ImageSprite[] frames;
    public boolean finished;

    public TutorialFinger() {
        this.position = new Point();
        this.fingerImage = new ImageSprite("finger.png");
        this.pressedFingerImage = new ImageSprite("pressedFinger.png");
        this.frames = new ImageSprite[]{ this.fingerImage, this.pressedFingerImage };
        this.images = new ImageSet(this);
        // Two frames share 200 ms, so each lasts 100 ms. Because ImageSet.update is called only
        // every 21 updates, the image flips at a step only if more than 100 ms have passed since
        // the last flip.
        this.images.addAnimation(this.frames, 200);
        // Starts out finished, so nothing updates or draws until start is called.
        this.finished = true;
        this.velocity = new Point(5, 5);
    }

    @Override
    public final void update() {
        if (this.finished) {
            return;
        }
        // The 21st call sees a count of 20. With flashesLeft at 6, seven decrements bring it to
        // -1, so the finger finishes after 147 update calls.
        if (this.frameTimer == 20) {
            --this.flashesLeft;
            this.frameTimer = 0;
            this.images.update();
        }
        else {
            ++this.frameTimer;
        }
        if (this.flashesLeft < 0) {
            this.finished = true;
        }
    }

    public final void render(final Graphics graphics) {
        if (this.finished) {
            return;
        }
        // Draws the current frame centred on the given point.
        ImageSprite.draw(graphics, this.images.frameGroups[this.images.currentAnim][this.images.currentFrame], this.position.x - this.images.getFrameWidth() / 2, this.position.y - this.images.getFrameHeight() / 2);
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

    public final void renderBack(final Graphics graphics) {
    }

    public final void renderFront(final Graphics graphics) {
    }

    public final void start(final Point point) {
        // Hides the HUD for the duration of the demo, then resets the timer and the flash count so
        // the finger can be restarted at any point.
        GameManager.hud.visible = false;
        this.position.x = point.x;
        this.position.y = point.y;
        this.frameTimer = 0;
        this.finished = false;
        this.flashesLeft = 6;
    }
}
