package game;

import game.com.renderedideas.platform.ImageLoader;
import game.com.renderedideas.platform.ImageSprite;
import game.com.renderedideas.platform.Storage;
import game.com.renderedideas.platform.Utility;
import javax.microedition.lcdui.Graphics;

public final class Ball extends GameObject {

	private int gravity;
	private boolean animating;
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
	static int attemptsLeft = 5;
	private boolean goalScored;
	private boolean hitNet;
	static boolean netTipShown;


	public Ball(int sport) {
		if (sport == 406) {
			Assets.playerStates = ImageLoader.loadFrames("images/play/footBall");
		} else if (sport == 407) {
			Assets.playerStates = ImageLoader.loadFrames("images/play/basketBall");
		} else if (sport == 408) {
			Assets.playerStates = ImageLoader.loadFrames("images/play/breakingbottleBall");
		}

		position = new Point();
		position.x = (int)(Board.instance.position.x + Game.screenWidth * .03);
		position.y = (int)(Game.screenHeight * .95f);

		if (Player.sport == 408) {
			position.y = (int)(Game.screenHeight * .9);
		}

		gravity = (int)(Game.screenHeight * .0005);
		animation = new ImageSet(this);
		if (Player.sport == 407) {
			animation.addAnimation(Assets.playerStates, 500);
		} else {
			animation.addAnimation(Assets.playerStates, 400);
		}

		if (Player.sport == 407) {
			velocity = new Point((int)(Game.screenWidth * .015f), (int)(Game.screenHeight * .04f));
		} else {
			velocity = new Point((int)(Game.screenWidth * .02f), (int)(Game.screenHeight * .02f));
		}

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
		if (animation.currentFrame < 3) {
			animation.update();
		}
		if (position.y < maxHeight) {
			peaked = true;
		}

		if (peaked && position.y > minHeight && Player.sport == 407) {
			shotTaken = true;
		} else if (peaked && position.y > minHeight) {
			if (Player.sport == 408 && hitNet) {
				roundOver = true;
			} else {
				roundOver = true;
				if (Player.sport == 406 && !hitBottle && goalScored) {
					SoundManager.play(Sfx.collide);
				}
			}
		}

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
			animation.setAnimation(0, true, 1);
			animating = true;
		}
		if (hitPlayer && !bounced && Player.sport == 407) {
			bounced = true;
		}
		if (horizontalMove) {
			position.x += direction * velocity.x;
		}

		if (Player.sport == 407) {
			if (shotTaken && !shotStarted) {
				launch();
			} else if (shotStarted && velocity.y > 0) {
				if (!secondShot) {
					secondShot = true;
					launch();
				} else {
					if (position.y >= minHeight + animation.getFrameHeight()) {
						roundOver = true;
					}
				}
			}
		}
		if (roundOver) {
			if (Player.sport != 408) {
				try {
					Thread.sleep(500L);
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
			}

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
					Storage.save("PLAYGROUND_TUTS", "false");
				}
				if (goalScored && Player.sport == 406 && !netTipShown) {
					LevelSlider.sliderTarget = (int)(Game.screenWidth * (Utility.randomBetween(8, 21) / 1000f));
					netTipShown = true;
				} else if (goalScored && Player.sport == 407) {
					Player.moveStep = (int)(Game.screenWidth * (Utility.randomBetween(3, 11) / 1000f));
				}
			}
			goalScored = false;
			if (attemptsLeft <= 0 && Player.sport != 408) {
				pauseBriefly();
			}
			BottleScene.scoreAdded = false;
			inputLocked = false;
			shotTaken = false;
			shotStarted = false;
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
			gravity = (int)(Game.screenHeight * .0005);

			resetPosition();
			direction = 0;
		}


		if (position.x > Game.screenWidth || position.x < 0) {
			roundOver = true;
		}
		body.follow(this, 0, 0);
	}

	private void launch() {
		gravity = (int)(Game.screenHeight * .003f);
		velocity.y = -velocity.y;
		horizontalMove = true;
		shotStarted = true;
	}

	static void pauseBriefly() {
		GameFlags.pauseRequested = true;
		try {
			Thread.sleep(500L);
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
	}

	private void resetPosition() {
		position.x = (int)(Board.instance.position.x + Game.screenWidth * .03);
		position.y = (int)(Game.screenHeight * .9);
	}

	@Override
	public void render(Graphics graphics) {
		if (launched) {
			ImageSprite.draw(graphics, this.animation.frameGroups[this.animation.currentAnim][this.animation.currentFrame], 
					this.position.x - this.animation.getFrameWidth() / 2, this.position.y - this.animation.getFrameHeight() / 2);
		}
	}

	@Override
	public void renderGuide(Graphics graphics) {
		if (!launched && Player.sport == 406) {
			ImageSprite.draw(graphics, this.animation.frameGroups[this.animation.currentAnim][0], 
					this.position.x - this.animation.getFrameWidth() / 2, this.position.y - this.animation.getFrameHeight() / 2);
		}
	}

	@Override
	public boolean onCollide(GameObject other) {
		if (peaked) {
			if (!hitPlayer && other instanceof Player) {
				if (Player.sport == 407) {
					velocity.y *= .7f;
				}
				if (Player.sport == 408) {
					hitNet = true;
					bounceBack();
					if (Utility.randomInt(10) % 2 == 0) {

					}
				} else {
					if (Player.sport == 406 
							? body.left + animation.getFrameWidth() / 2 < other.position.x - Assets.hatBoxImage.getWidth() * .35f
							: body.left + animation.getFrameWidth() / 2 < other.position.x - Assets.wandImage.getWidth() * .3f) {
						hitNet = true;
						bounceBack();
						direction = -1;
					} else if (Player.sport == 406 
							? (body.left + animation.getFrameWidth() / 2 > other.position.x + Assets.hatBoxImage.getWidth() * .35f)
							: (body.right - animation.getFrameWidth() / 2 > other.position.x + Assets.wandImage.getWidth() * .3)) {
						hitNet = true;
						bounceBack();
						direction = 1;
					} else {
						horizontalMove = false;
						if (Player.sport == 407) {
							position.x = other.position.x;
						}
						if (Player.sport != 408) {
							if (Player.sport == 407) {
								SoundManager.play(Sfx.collide);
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
				if (LevelSlider.sliderDirection == -1) {
					direction = 1;
				} else {
					direction = -1;
				}
			}
		}
		return false;
	}

	private void bounceBack() {
		velocity.y = -velocity.y;
		gravity = (int)(Game.screenHeight * .003f);
		horizontalMove = true;
		bounced = true;
	}

	@Override
	public void onActivate() {

	}

	@Override
	public void renderOverlay(Graphics graphics) {

	}

	@Override
	public void onPointerPressed(int x, int y) {
		if (inputLocked) {
			return;
		}
		resetPosition();
	}

	@Override
	public void onPointerReleased(int x, int y) {

	}

	@Override
	public void onPointerDragged(int x, int y) {

	}
}
