/*
 * Represents the goal object the ball collides with: a net, hoop or table image chosen by sport
 * code. The constructor also stores that code in the static sport field, which Ball and other
 * classes read. When Ball sets repositionRequested after a round, update moves the goal to a
 * random horizontal spot. For 407, it also slides the goal sideways between 20% and 80% of the
 * screen width and sets its collision box by hand. Drawing happens in the back layer; for 407, the
 * wand image is drawn again in the front layer once Ball.peaked is set.
 */
package game;

import game.com.renderedideas.platform.ImageSprite;
import game.com.renderedideas.platform.Timer;
import javax.microedition.lcdui.Graphics;

public final class Player extends GameObject {

    private ImageSprite[] netSprites;
    static int sport;
    /**
     * Pixels moved per update. It starts at 0.5% of the width truncated to int (360 px gives 1.8,
     * so 1) and is re-rolled by Ball after a 407 goal.
     */
    static float moveStep = (int) (Game.screenWidth * .005f);
    private int direction;
    private int pauseTicks;
    static boolean repositionRequested;
    static boolean roundReset;
    private boolean firstFrame = true;

    public Player(int sport) {
        // Static, so the most recently constructed Player decides the sport for every object.
        Player.sport = sport;

        if (sport == 406) {
            Assets.netImage = new ImageSprite("images/play/footBallNet.png");
        } else if (sport == 407) {
            Assets.netImage = new ImageSprite("images/play/basketBallNet.png");
        } else if (sport == 408) {
            Assets.netImage = new ImageSprite("images/play/breakingBottleTable.png");
        }
        position = new Point();
        position.x = (int) (Game.screenWidth * .5f);
        if (Player.sport == 406) {
            position.y = (int) (Game.screenHeight * .6f);
        } else if (Player.sport == 407) {
            position.y = (int) (Game.screenHeight * .4f);
        } else if (Player.sport == 408) {
            position.y = (int) (Game.screenHeight * .6f);
        }

        netSprites = new ImageSprite[]{Assets.netImage};
        images = new ImageSet(this);
        images.addAnimation(netSprites, 500);
        body = new BodyBox(this, 0, 0);
    }

    @Override
    public void update() {
        if (!GameFlags.paused && firstFrame && Config.playgroundTuts) {
            firstFrame = false;
        }
        // Sport 408 never repositions. For example, a roll of 5 gives 0.5, which centres the goal,
        // and for 406 the LevelSlider is centred on the same fraction.
        if (repositionRequested && sport != 408) {
            float player1Pos = Timer.random(2, 8) / 10f;
            if (sport == 406) {

                LevelSlider.setCenter(player1Pos);
            }
            position.x = (int) (Game.screenWidth * player1Pos);
            repositionRequested = false;
        }

        if (sport == 407) {
            // The box is built by hand: its top is 22% of the frame height above position, its
            // height is 60% of the wand height, and its width is 64% of the frame width, centred.
            // For example, a 100 px wide frame spans x - 32 to x + 32.
            body.top = (int) (this.position.y - this.images.getFrameHeight() * 0.22f);
            body.bottom = (int) (body.top + 0.6f * Assets.wandImage.getHeight());
            body.left = (int) (position.x - images.getFrameWidth() * .32);
            body.right = (int) (position.x + images.getFrameWidth() * .32);

            // The hoop slides back and forth between 20% and 80% of the screen width.
            if (position.x > Game.screenWidth * .8f) {
                direction = -1;
            } else if (position.x < Game.screenWidth * .2f) {
                direction = 1;
            }
            // Negative pauseTicks values count up by one per update and skip movement until they
            // reach zero.
            if (pauseTicks < 0) {
                pauseTicks++;
                return;
            }
            pauseTicks = 0;
            // direction starts at 0, which moves the hoop left.
            if (direction <= 0) {
                position.x = (int) (position.x - moveStep);
            } else {
                position.x = (int) (position.x + moveStep);
            }
        } else {
            // The other sports let BodyBox fit the box from the image.
            body.update(this, 0, 0);
        }
    }

    @Override
    public void render(Graphics graphics) {
    }

    @Override
    public void renderBack(Graphics graphics) {
        ImageSprite.draw(graphics, images.frameGroups[images.currentAnim][images.currentFrame],
                position.x - images.getFrameWidth() / 2, position.y - images.getFrameHeight() / 2);
        if (Player.sport == 407) {
            ImageSprite.draw(graphics, Assets.wandImage,
                    (int) (position.x - images.getFrameWidth() * .2f),
                    (int) (position.y - images.getFrameHeight() * .2f));
        }
    }

    @Override
    public void renderFront(Graphics graphics) {
        if (Ball.peaked && Player.sport == 407) {
            ImageSprite.draw(graphics, Assets.wandImage,
                    (int) (position.x - images.getFrameWidth() * .2f),
                    (int) (position.y - images.getFrameHeight() * .2f));
        }
    }

    @Override
    public boolean onCollide(GameObject other) {
        return false;
    }

    @Override
    public void onAnimationEnd() {
    }

    @Override
    public void onPress(int x, int y) {
    }

    @Override
    public void onRelease(int x, int y) {
    }

    @Override
    public void onDrag(int x, int y) {
    }
}
