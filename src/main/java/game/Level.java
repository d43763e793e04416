/*
 * Shows a food-assembly prompt that walks through three steps given to the constructor, start,
 * middle and end, loading each step's bread, stuffing and finished-food images from Assets. Each
 * update advances at most one step, either when the board's animation index is 4 while no step
 * animation is flagged, or when other code sets pendingAdvance. Its static fields are shared with
 * other classes, and render and renderBack draw nothing until the game is active, the level has
 * not finished and 2200 ms have passed since reset().
 */
package game;

import javax.microedition.lcdui.Graphics;
import game.com.renderedideas.platform.ImageSprite;

public final class Level extends GameObject {
    /**
     * Anchor for the knife and food drawing: 30% across and 20% down the screen, e.g. 72 by 64 on
     * a 240 by 320 screen.
     */
    private float centerX = Game.screenWidth * 0.3f;
    private float centerY = Game.screenHeight * 0.2f;
    /**
     * Set only by reset(); while it is still 0 the 2200 ms delay in the render methods has already
     * passed.
     */
    private static long startTimeMillis;
    static int mistakes;
    private int textX;
    private ImageSprite sprite;
    static int currentStep;
    static boolean bonusShown;
    private ImageSprite bonusSprite;
    private ImageSprite scoreSprite;
    private static boolean animating;
    static boolean pendingAdvance;
    private boolean finished;
    private int startStep;
    private int middleStep;
    private int endStep;

    public Level(final int startStep, final int middleStep, final int endStep) {
        super();
        this.startStep = startStep;
        this.middleStep = middleStep;
        this.endStep = endStep;
        this.showStep(startStep);
        // Fixed from the first step's bread image: a 240-pixel-wide screen and a 40-pixel-wide
        // sprite give textX 32, which later steps reuse.
        this.textX = (int) (Game.screenWidth * 0.3f - this.scoreSprite.getWidth());
        this.scoreSprite.getHeight();
    }

    private void showStep(final int currentStep) {
        bonusShown = false;
        Level.currentStep = currentStep;
        Assets.loadBreadAssets(currentStep);
        Assets.loadStuffingAssets(currentStep);
        this.sprite = Assets.readyFoodImage;
        this.bonusSprite = Assets.stuffingImage;
        this.scoreSprite = Assets.breadImage;
        // Loading a step raises the animating flag, so the board-animation trigger in update waits
        // until it is cleared, for example by reset().
        animating = true;
    }

    static void reset() {
        animating = false;
        mistakes = 0;
        bonusShown = false;
        Level.startTimeMillis = System.currentTimeMillis();
    }

    @Override
    public final void update() {
        if (Board.current.images.currentAnim == 4 && !animating) {
            this.advance();
        } else if (Level.pendingAdvance) {
            this.advance();
            // Cleared after use so each request advances exactly one step.
            Level.pendingAdvance = false;
        }
    }

    /**
     * Moves start to middle to end, then marks the level finished; the end step is checked first,
     * so reaching it finishes rather than reloads.
     */
    private void advance() {
        if (Level.currentStep == this.endStep) {
            this.finished = true;
            animating = true;
        } else if (Level.currentStep == this.startStep) {
            this.showStep(this.middleStep);
        } else if (Level.currentStep == this.middleStep) {
            this.showStep(this.endStep);
        }
    }

    @Override
    public final boolean onCollide(final GameObject other) {
        return false;
    }

    @Override
    public final void render(final Graphics graphics) {
        if (!GameFlags.gameActive) {
            return;
        }
        if (this.finished) {
            return;
        }
        if (System.currentTimeMillis() - Level.startTimeMillis < 2200L) {
            return;
        }
        if (!Level.bonusShown) {
            ImageSprite.draw(graphics, this.sprite, (int)(this.centerX - this.sprite.getWidth() / 2), (int)(this.centerY - Assets.knifeImage.getHeight() * 0.2f - this.sprite.getHeight() / 2));
        } else {
            ImageSprite.draw(graphics, this.scoreSprite, this.textX, (int)(this.centerY - Assets.knifeImage.getHeight() * 0.2f - this.sprite.getHeight() / 2));
            // The plus sign and stuffing image are left out on the end step.
            if (Level.currentStep != this.endStep) {
                HighScoreView.scoreFont.drawString(" + ", graphics, (int)(this.textX + this.scoreSprite.getWidth() * 0.8f), (int)(this.centerY - Assets.knifeImage.getHeight() * 0.2f - this.sprite.getHeight() / 2));
                ImageSprite.draw(graphics, this.bonusSprite, this.textX + this.bonusSprite.getWidth() / 2 + HighScoreView.scoreFont.stringWidth("  +"), (int)(this.centerY - Assets.knifeImage.getHeight() * 0.2f - this.sprite.getHeight() / 2));
            }
        }
    }

    @Override
    public final void renderBack(final Graphics graphics) {
        if (!GameFlags.gameActive) {
            return;
        }
        if (this.finished) {
            return;
        }
        if (System.currentTimeMillis() - Level.startTimeMillis < 2200L) {
            return;
        }
        ImageSprite.draw(graphics, Assets.knifeImage, (int)(this.centerX - Assets.knifeImage.getWidth() / 2), (int)(this.centerY - Assets.knifeImage.getHeight() / 2));
    }

    @Override
    public final void renderFront(final Graphics graphics) {
    }

    @Override
    public final void onPress(final int x, final int y) {
    }

    @Override
    public final void onDrag(final int x, final int y) {
    }

    @Override
    public final void onRelease(final int x, final int y) {
    }

    @Override
    public final void onAnimationEnd() {
    }
}
