/*
 * A breakable bottle target that slides right across the screen, wrapping back to x = 0, and
 * breaks when touched by a ball that has peaked. onCollide only flags the hit and picks a new
 * random slide speed. The following update calls advance the four-frame glass-to-broken animation,
 * lower the broken bottle, play a sound once and raise the hit and score counters. The counters,
 * flags and speed are static, so all instances share them, and five hits set
 * GameFlags.bottlesComplete.
 */
package game;

import javax.microedition.lcdui.Graphics;

import game.com.renderedideas.platform.ImageSprite;
import game.com.renderedideas.platform.Timer;
import game.com.renderedideas.platform.Sound;

public final class BottleScene extends GameObject {


    static int bottleCount;
    private boolean burstDone;
    private final ImageSprite[] glassSprites;
    private int bottleOffset;
    private boolean dropping;
    private boolean pendingDrop;
    static boolean bottleReady;
    static int hitCount;
    static boolean scoreAdded;
    /**
     * Shared slide speed in pixels per frame; onCollide replaces it for every bottle at once.
     */
    static float dropSpeed = Game.screenWidth * 0.005f;
    private long lastTime;

    public BottleScene(int offset) {
        Assets.glassBottleImage = new ImageSprite("images/play/glassBottle");
        Assets.brokenBottleImage = new ImageSprite("images/play/brokenBottle.png");
        Assets.burstImage1 = new ImageSprite("images/play/brokenBottleBurst1.png");
        Assets.burstImage2 = new ImageSprite("images/play/brokenBottleBurst2.png");
        this.position = new Point();
        this.position.y = (int) (Game.screenHeight * 0.625f) - Assets.netImage.getHeight();
        this.bottleOffset = 0;
        this.position.x = (int) (Game.screenWidth * 0.500f) + offset;
        // Frame order matters: update treats index 3, the broken bottle, as the end of the break
        // animation.
        this.glassSprites = new ImageSprite[]{Assets.glassBottleImage, Assets.burstImage1, Assets.burstImage2, Assets.brokenBottleImage};
        this.images = new ImageSet(this);
        this.images.addAnimation(this.glassSprites, 1000);
        this.body = new BodyBox(this, 0, 0);
        Ball.inputLocked = false;
    }

    public void update() {
        // The sum is truncated to a whole pixel each frame, so the fraction is lost: on a
        // 240-pixel-wide screen the speed is 1.2 and the bottle moves exactly 1 pixel.
        this.position.x = (int) (this.position.x + dropSpeed);
        if(this.position.x > Game.screenWidth){
            this.position.x = 0;
        }
        this.lastTime = System.currentTimeMillis();
        // Compared against 5, so Ball.pauseBriefly runs at most once per instance.
        if (bottleCount >= 5 && !this.burstDone) {
            Ball.pauseBriefly();
            this.burstDone = true;
        }

        if (this.dropping) {
            if (this.images.currentFrame <= 3) {
                this.images.update();
                if (this.images.currentFrame == 3) {
                    // Lowers the broken bottle by 35.5% of the intact bottle's height, once, as
                    // frame 3 is reached.
                    this.position.y = (int) (this.position.y + Assets.glassBottleImage.getHeight() * 0.355f);
                    this.dropping = false;
                }
            }

            // Runs on the first update after the hit, before the animation ends, so each hit is
            // counted once.
            if (this.pendingDrop) {
                boolean playing = false;
                Integer bottleId = Sfx.thirteen;
                Sound player;
                if (SoundManager.sounds != null && (player = (Sound) SoundManager.sounds.get(bottleId)) != null) {
                    playing = player.isPlaying();
                }

                // scoreAdded is shared and never cleared here, so this sound plays at most once
                // until other code resets the flag.
                if (!playing && !scoreAdded) {
                    SoundManager.playSound(Sfx.thirteen);
                    scoreAdded = true;
                }

                ++hitCount;
                ++HighScoreView.currentScore;
                if (Config.pendingReset) {
                    Config.pendingReset = false;
                }

                bottleReady = true;
                this.pendingDrop = false;
            }
        }

        if (hitCount >= 5 && !GameFlags.bottlesComplete) {
            System.currentTimeMillis();
            GameFlags.bottlesComplete = true;
        }

        this.body.update(this, 0, 0);
        // body.update recomputes the box each frame, so a quarter of the current frame height is
        // subtracted from its top anew each time.
        this.body.top -= (int) (this.images.getFrameHeight() * 0.250f);
    }

    public void render(Graphics g) {
    }

    public boolean onCollide(GameObject other) {
        if (other instanceof Ball) {
            // Only the intact frame 0 can be hit, and not while already breaking, so one bottle
            // registers one hit.
            if (Ball.peaked && this.images.currentFrame == 0 && !this.dropping) {
                this.pendingDrop = true;
                this.dropping = true;
                // A random 10 to 20 thousandths of screen width: width 240 with a roll of 15 gives
                // 3.6 pixels per frame.
                dropSpeed = Game.screenWidth * (Timer.random(10, 20) / 1000f);
                return true;
            }
        }
        return false;
    }

    public void onAnimationEnd() {
    }

    public void onPress(int screenX, int screenY) {
    }

    public void onDrag(int screenX, int screenY) {
    }

    public void onRelease(int screenX, int screenY) {
    }

    public void renderBack(Graphics g) {
        // Draws the current frame centred on position.
        ImageSprite.draw(g, this.images.frameGroups[this.images.currentAnim][this.images.currentFrame], this.position.x - this.images.getFrameWidth() / 2, this.position.y - this.images.getFrameHeight() / 2);
    }

    public void renderFront(Graphics g) {
    }
}
