/*
 * Moves the thrown ball for one of three sport codes (406, 407, 408), which select the football,
 * basketball or bottle-ball frames and the tuning values. While launched, update raises the ball
 * until it passes maxHeight, then lets it fall. The round ends when the ball drops below minHeight
 * or leaves the screen sideways. The round-end block scores the shot, adjusts attemptsLeft, and
 * resets this object and static flags shared with Player, Board, BottleScene and LevelSlider.
 * After the peak, onCollide compares the ball's horizontal position with the goal's edges to
 * decide between a goal and a bounce.
 */
package game;

import game.com.renderedideas.platform.SpriteFrame;
import game.com.renderedideas.platform.ImageSprite;
import game.com.renderedideas.platform.PersistentStore;
import game.com.renderedideas.platform.Timer;
import javax.microedition.lcdui.Graphics;

public final class Ball extends GameObject {

	private int gravity;
	private boolean animating;
	/**
	 * Screen y below which a falling ball ends the round. Because y grows downward, it is
	 * numerically larger than maxHeight.
	 */
	private float minHeight;
	private float maxHeight;
	private int startVelocityY;
	private boolean hitPlayer;
	private boolean bounced;
	private boolean horizontalMove;
	private int direction;
	private boolean hitBottle;
	private boolean shotTaken;
	private boolean shotStarted;
	private boolean secondShot;
	static boolean inputLocked;
	static boolean launched;
	static boolean peaked;
	static boolean roundOver;
	/**
	 * Decremented at every round end and incremented again on a goal, so a scored shot costs no
	 * attempt.
	 */
	static int attemptsLeft = 5;
	private boolean goalScored;
	private boolean hitNet;
	static boolean netTipShown;


	public Ball(int sport) {
		if (sport == 406) {
			Assets.ballFrames = SpriteFrame.loadSprites("images/play/footBall");
		} else if (sport == 407) {
			Assets.ballFrames = SpriteFrame.loadSprites("images/play/basketBall");
		} else if (sport == 408) {
			Assets.ballFrames = SpriteFrame.loadSprites("images/play/breakingbottleBall");
		}

		position = new Point();
		position.x = (int)(Board.current.position.x + Game.screenWidth * .03);
		position.y = (int)(Game.screenHeight * .95f);

		if (Player.sport == 408) {
			position.y = (int)(Game.screenHeight * .9);
		}

		// This is truncated to int, so it is 0 on any screen under 2000 px tall (640 gives 0.32,
		// which becomes 0). The ball then rises at constant speed until launch or bounceBack set a
		// stronger gravity.
		gravity = (int)(Game.screenHeight * .0005);
		images = new ImageSet(this);
		if (Player.sport == 407) {
			images.addAnimation(Assets.ballFrames, 500);
		} else {
			images.addAnimation(Assets.ballFrames, 400);
		}

		if (Player.sport == 407) {
			velocity = new Point((int)(Game.screenWidth * .015f), (int)(Game.screenHeight * .04f));
		} else {
			velocity = new Point((int)(Game.screenWidth * .02f), (int)(Game.screenHeight * .02f));
		}

		// Kept so each round restarts the rise with the same speed after launch and bounceBack
		// have flipped velocity.y.
		startVelocityY = velocity.y;

		if (Player.sport == 407) {
			minHeight = Game.screenHeight * .62f;
			maxHeight = Game.screenHeight * .2f;
		} else if (Player.sport == 406) {
			minHeight = Game.screenHeight * .62f;
			maxHeight = Game.screenHeight * .53f;
		} else {
			minHeight = Game.screenHeight * .64f;
			maxHeight = Game.screenHeight * .5f;
		}
		body = new BodyBox(this, 0, 0);
	}

	@Override
	public void update() {
		// The animation advances only through frames 0 to 2, then holds.
		if (images.currentFrame < 3) {
			images.update();
		}
		if (position.y < maxHeight) {
			peaked = true;
		}

		// For 407, falling below minHeight after the peak does not end the round; it sets
		// shotTaken, which drives the launch sequence further down.
		if (peaked && position.y > minHeight && Player.sport == 407) {
			shotTaken = true;
		} else if (peaked && position.y > minHeight) {
			if (Player.sport == 408 && hitNet) {
				roundOver = true;
			} else {
				roundOver = true;
				if (Player.sport == 406 && !hitBottle && goalScored) {
					SoundManager.playSound(Sfx.twelve);
				}
			}
		}

		// While not launched, the ball snaps to the board every frame. Rising subtracts velocity
		// from y; after the peak, velocity is added.
		if (!launched) {
			resetPosition();
		} else if (launched && peaked) {
			velocity.y += gravity;
			position.y += velocity.y;
		} else if (launched) {
			velocity.y -= gravity;
			position.y -= velocity.y;
		}

		if (launched && !animating) {
			images.setAnimation(0, true, 1);
			animating = true;
		}
		if (hitPlayer && !bounced && Player.sport == 407) {
			bounced = true;
		}
		if (horizontalMove) {
			position.x += direction * velocity.x;
		}

		// For 407, the first drop below minHeight calls launch, which negates velocity so the ball
		// moves up again until gravity turns velocity positive. That triggers a second launch.
		// After the second launch, the round ends once the ball falls a frame height below
		// minHeight.
		if (Player.sport == 407) {
			if (shotTaken && !shotStarted) {
				launch();
			} else if (shotStarted && velocity.y > 0) {
				if (!secondShot) {
					secondShot = true;
					launch();
				} else {
					if (position.y >= minHeight + images.getFrameHeight()) {
						roundOver = true;
					}
				}
			}
		}
		if (roundOver) {
			if (Player.sport != 408) {
				try {
					// This sleep blocks whichever thread calls update for half a second; the 408
					// sport skips it.
					Thread.sleep(500L);
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
			}

			// bottleCount grows only when the round ends without a bottle ready.
			if (!BottleScene.bottleReady) {
				BottleScene.bottleCount++;
			}
			BottleScene.bottleReady = false;
			hitNet = false;

			attemptsLeft--;
			if (goalScored) {
				HighScoreView.currentScore++;
				attemptsLeft++;
				if (Config.playgroundTuts) {
					Config.playgroundTuts = false;
					PersistentStore.saveData("PLAYGROUND_TUTS", "false");
				}
				if (goalScored && Player.sport == 406 && !netTipShown) {
					// After the first 406 goal only, the slider speed is re-rolled as a per-mille
					// fraction of width. For example, 15 on a 360 px wide screen gives (int)(360 *
					// 0.015) = 5 px.
					LevelSlider.step = (int)(Game.screenWidth * (Timer.random(8, 21) / 1000f));
					netTipShown = true;
				} else if (goalScored && Player.sport == 407) {
					Player.moveStep = (int)(Game.screenWidth * (Timer.random(3, 11) / 1000f));
				}
			}
			goalScored = false;
			// Running out of attempts sets GameFlags.paused through pauseBriefly, except for 408.
			if (attemptsLeft <= 0 && Player.sport != 408) {
				pauseBriefly();
			}
			BottleScene.scoreAdded = false;
			inputLocked = false;
			shotTaken = false;
			shotStarted = false;
			secondShot = false;
			// Clearing launched makes the next update snap the ball back to the board.
			launched = false;
			Board.resetBoard();
			roundOver = false;
			peaked = false;
			animating = false;
			velocity.y = startVelocityY;
			Player.repositionRequested = true;

			hitPlayer = false;
			hitBottle = false;
			bounced = false;
			horizontalMove = false;
			// Restores the initial gravity, which launch and bounceBack raise.
			gravity = (int)(Game.screenHeight * .0005);

			resetPosition();
			direction = 0;
		}


		// This roundOver is only acted on by the round-end block in the next update.
		if (position.x > Game.screenWidth || position.x < 0) {
			roundOver = true;
		}
		body.update(this, 0, 0);
	}

	private void launch() {
		// Math.max keeps gravity at least 1 even on small screens: 640 * 0.003 = 1.92, which
		// truncates to 1.
		gravity = Math.max(1, (int)(Game.screenHeight * .003f));
		velocity.y = -velocity.y;
		horizontalMove = true;
		shotStarted = true;
	}

	static void pauseBriefly() {
		GameFlags.paused = true;
		try {
			Thread.sleep(500L);
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
	}

	private void resetPosition() {
		position.x = (int)(Board.current.position.x + Game.screenWidth * .03);
		position.y = (int)(Game.screenHeight * .9);
	}

	@Override
	public void render(Graphics graphics) {
		// Drawn only in flight, centred on position. The resting ball is drawn by renderBack, and
		// only for 406.
		if (launched) {
			ImageSprite.draw(graphics, this.images.frameGroups[this.images.currentAnim][this.images.currentFrame], 
					this.position.x - this.images.getFrameWidth() / 2, this.position.y - this.images.getFrameHeight() / 2);
		}
	}

	@Override
	public void renderBack(Graphics graphics) {
		if (!launched && Player.sport == 406) {
			ImageSprite.draw(graphics, this.images.frameGroups[this.images.currentAnim][0], 
					this.position.x - this.images.getFrameWidth() / 2, this.position.y - this.images.getFrameHeight() / 2);
		}
	}

	@Override
	public boolean onCollide(GameObject other) {
		// Collisions are ignored while the ball is still rising, and hitPlayer lets only the first
		// Player contact count.
		if (peaked) {
			if (!hitPlayer && other instanceof Player) {
				if (Player.sport == 407) {
					// velocity.y is an int, so damping truncates: 20 becomes 14.
					velocity.y *= .7f;
				}
				// For 408, any contact with the Player bounces the ball back and never scores.
				if (Player.sport == 408) {
					hitNet = true;
					bounceBack();
					if (Timer.random(0, 10) % 2 == 0) {

					}
				} else {
					// The ball centre is compared with edges at 35% of the net width (406) or 30%
					// of the wand width (others) either side of other.position.x. For example, a
					// 200 px net centred at 180 has edges at 110 and 250, so a ball centred at 100
					// bounces left. The 407 right-hand test uses body.right minus half the frame
					// width.
					if (Player.sport == 406 
							? body.left + images.getFrameWidth() / 2 < other.position.x - Assets.netImage.getWidth() * .35f
							: body.left + images.getFrameWidth() / 2 < other.position.x - Assets.wandImage.getWidth() * .3f) {
						hitNet = true;
						bounceBack();
						direction = -1;
					} else if (Player.sport == 406 
							? (body.left + images.getFrameWidth() / 2 > other.position.x + Assets.netImage.getWidth() * .35f)
							: (body.right - images.getFrameWidth() / 2 > other.position.x + Assets.wandImage.getWidth() * .3)) {
						hitNet = true;
						bounceBack();
						direction = 1;
					} else {
						// Goal: sideways motion stops, and for 407 the ball is aligned with the
						// hoop centre.
						horizontalMove = false;
						if (Player.sport == 407) {
							position.x = other.position.x;
						}
						if (Player.sport != 408) {
							if (Player.sport == 407) {
								SoundManager.playSound(Sfx.twelve);
							}
							goalScored = true;
						}
					}
				}

				hitPlayer = true;
			} else if (!hitBottle && other instanceof LevelSlider) {
				goalScored = false;
				bounceBack();
				hitBottle = true;
				if (LevelSlider.direction == -1) {
					direction = 1;
				} else {
					direction = -1;
				}
			}
		}
		return false;
	}

	/**
	 * Reverses vertical motion with the same stronger gravity as launch, and starts sideways
	 * movement in the current direction.
	 */
	private void bounceBack() {
		velocity.y = -velocity.y;
		gravity = Math.max(1, (int)(Game.screenHeight * .003f));
		horizontalMove = true;
		bounced = true;
	}

	@Override
	public void onAnimationEnd() {

	}

	@Override
	public void renderFront(Graphics graphics) {

	}

	@Override
	public void onPress(int x, int y) {
		// Presses are ignored while inputLocked is set; otherwise the ball snaps back to the
		// board.
		if (inputLocked) {
			return;
		}
		resetPosition();
	}

	@Override
	public void onRelease(int x, int y) {

	}

	@Override
	public void onDrag(int x, int y) {

	}
}
