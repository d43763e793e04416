package game;

import game.com.renderedideas.platform.ImageSprite;

import javax.microedition.lcdui.Graphics;

/**
 * Hint finger that alternates normal and pressed images at a point for a fixed number of flashes,
 * then hides itself.
 */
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
        this.imageSet = new ImageSet(this);
        this.imageSet.addAnimation(this.frames, 200);
        // Starts finished, so nothing is drawn or updated until start is called.
        this.finished = true;
        this.size = new Point(5, 5);
    }

    @Override
    public final void update() {
        if (this.finished) {
            return;
        }
        // Every 21 update calls the image advances and one flash is used; with six flashes it
        // stops after the seventh switch, when flashesLeft drops below zero.
        if (this.frameTimer == 20) {
            --this.flashesLeft;
            this.frameTimer = 0;
            this.imageSet.update();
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
        ImageSprite.draw(graphics, this.imageSet.frameGroups[this.imageSet.currentAnim][this.imageSet.currentFrame], this.position.x - this.imageSet.getFrameWidth() / 2, this.position.y - this.imageSet.getFrameHeight() / 2);
    }

    public final boolean onCollide(final GameObject gameObject) {
        return false;
    }

    public final void onActivate() {
    }

    public final void onPointerPressed(final int n, final int n2) {
    }

    public final void onPointerReleased(final int n, final int n2) {
    }

    public final void onPointerDragged(final int n, final int n2) {
    }

    public final void renderBack(final Graphics graphics) {
    }

    public final void renderFront(final Graphics graphics) {
    }

    public final void start(final Point point) {
        // Starting the hint hides the HUD; nothing here shows it again when the finger finishes.
        GameManager.hud.hidden = true;
        this.position.x = point.x;
        this.position.y = point.y;
        this.frameTimer = 0;
        this.finished = false;
        this.flashesLeft = 6;
    }
}
