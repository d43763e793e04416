/*
 * Each instance is a food item the player drags. onPress decides whether the pointer grabbed it
 * (pointerOver). onDrag makes it follow the pointer and, once TutorialController.ovenDone is set,
 * also drives the Board's grab animation. onRelease tests a drop zone near the bottom centre and
 * calls moveToTarget, which parks the item at the oven point if its stepIndex matches
 * Level.currentStep and otherwise sends it home and counts a mistake. The static flags dropLocked,
 * wasTapped and resetPending are shared by all items, so whatever one item does changes every
 * other item's update.
 */
package game;

import game.com.renderedideas.platform.ImageSprite;

import javax.microedition.lcdui.Graphics;

/**
 * Draggable food item for recipe step stepIndex. It starts at (startX, startY) and returns there
 * on any failed drop.
 */
public final class Enemy extends GameObject {

	// Variable Declaration:
	private int startY;
	private int stepIndex;
	private int startX;
	/**
	 * homeX and homeY are used only as the end point of the hint arrow: the horizontal centre of
	 * the screen, 80% of the way down.
	 */
	private int homeX = Game.screenWidth / 2;
	private int homeY = (int) (Game.screenHeight - Game.screenHeight * 0.2f);
	/**
	 * This flag is shared by all items and set by any drop in the zone, right step or wrong. While
	 * it is set, no item shows its hint. Nothing in this class clears it.
	 */
	static boolean dropLocked;
	/**
	 * This flag is set when an item is released onto the Board. It is cleared only by the held
	 * item's update, which also resets the tutorial.
	 */
	static boolean wasTapped;
	static boolean resetPending;
	/**
	 * This is the time the hint was last shown. It is compared with hud.hintDuration to re-arm
	 * barkSent.
	 */
	private long lastBarkTime;
	private ImageSprite sprite;
	private ImageSprite[] animFrames;
	/**
	 * The eat frames form animation 1. They are switched in once the oven is done.
	 */
	private final ImageSprite[] eatFrames;
	private boolean barkSent;
	/**
	 * Once this is set, later releases return early until resetHome clears it.
	 */
	private boolean droppedInZone;
	/**
	 * This is true only when the last drag, made while ovenDone was set, ended over the Board.
	 * Feeding on release requires it.
	 */
	private boolean grabbed;
	private boolean shown;
	private boolean homed;
	/**
	 * onPress sets this flag. It gates dragging and both kinds of release handling.
	 */
	private boolean pointerOver;

	// Constructor
	public Enemy(int stepIndex, float x, float y) {
		this.stepIndex = stepIndex;
		this.startX = (int) x;
		// Assets.breadImage is a shared static that every constructor overwrites, so it is loaded
		// for this step and captured immediately.
		Assets.loadBreadAssets(stepIndex);
		this.sprite = Assets.breadImage;
		this.animFrames = new ImageSprite[] { this.sprite };
		this.eatFrames = new ImageSprite[] { Assets.readyFoodImage };
		this.images = new ImageSet(this);
		this.images.addAnimation(this.animFrames, 500);
		this.images.addAnimation(this.eatFrames, 500);
		// startY is shifted down by a quarter of the frame height. For example, y = 100 with frame
		// height 80 gives 120.
		this.startY = (int) y + this.images.getFrameHeight() / 4;
		this.position = new Point();
		this.position.x = this.startX;
		this.position.y = this.startY;
		this.body = new BodyBox(this, 0, 0);
	}

	// Update
	public final void update() {
		// After a feed, or while a reset is pending, the held item removes itself and resets the
		// tutorial. tutorialActive is true only around resetAll and ends false. resetPending stays set.
		if (Enemy.wasTapped || Enemy.resetPending) {
			// Only the held item performs the reset, so a single shared flag triggers the reset
			// once rather than once per item.
			if (this.held) {
				GameManager.objectRemoved = true;
				TutorialController.tutorialActive = true;
				TutorialController.resetAll();
				TutorialController.hintPending = true;
				TutorialController.helpPending = true;
				TutorialController.pulse = true;
				TutorialController.tutorialActive = false;
				Enemy.wasTapped = false;
			}
		}
		
		// homed is cleared at the top of every update, so the reset below repeats on each frame
		// while TutorialController.tutorialActive stays set.
		if (this.homed) {
			this.homed = false;
		}
		// This happens once per item, on the first frame after the oven is done. The held item is
		// placed again through moveToTarget, which re-checks the step, and then switches to the
		// eat animation.
		if (TutorialController.ovenDone && !this.shown) {
			if (this.held) {
				this.moveToTarget();
				this.images.setAnimation(1, false, 5);
				this.shown = true;
			}
		}
		
		if (TutorialController.tutorialActive) {
			if (!this.homed) {
				this.resetHome();
				this.homed = true;
			}
		}
		// The hint fires once per arm. The else branch re-arms it once hintDuration has passed and
		// the item is not held, whenever any condition here fails, including a step mismatch.
		if (Level.currentStep == this.stepIndex && !this.barkSent
				&& GameFlags.hintsEnabled && !Enemy.dropLocked) {
			if (Config.foodHint || MainMenu.tutorialActive) {
				this.lastBarkTime = System.currentTimeMillis();
				// The hint runs from the item to the home point, moved right by the width of the
				// hand image.
				GameManager.hud.showHint(this.position, new Point(
						this.homeX + GameManager.hud.handImage.getWidth(),
						this.homeY), 2, false);
				this.barkSent = true;
			}
		} else if (System.currentTimeMillis() - this.lastBarkTime > GameManager.hud.hintDuration
				&& !this.held) {
			this.barkSent = false;
		}
	}

	// Render
	public final void render(Graphics graphics) {
	}

	public final void renderBack(Graphics graphics) {
	}

	public final void renderFront(Graphics graphics) {
		// The item is hidden only while it is held, the fridge is open and the oven is not yet
		// done.
		if (TutorialController.ovenDone
				|| !TutorialController.fridgeOpen || !this.held) {
			ImageSprite.draw(
					graphics,
					this.images.frameGroups[this.images.currentAnim][this.images.currentFrame],
					this.position.x - this.images.getFrameWidth() / 2,
					this.position.y - this.images.getFrameHeight() / 2);
		}
	}

	public final boolean onCollide(GameObject other) {
		return false;
	}

	// onAnimationEnd
	public final void onAnimationEnd() {
	}

	public final void onPress(int x, int y) {
		// The bounds are strict, so edge pixels count as outside. For x = 100 and frame width 60,
		// only x from 71 to 129 is inside.
		boolean inside = !(x >= this.position.x + this.images.getFrameWidth()
				/ 2 || x <= this.position.x - this.images.getFrameWidth() / 2
				|| y <= this.position.y - this.images.getFrameHeight() / 2 || y >= this.position.y + this.images.getFrameHeight() / 2);
		if (!inside) {
			// While wrongDrop is set, every item treats any press as inside.
			if (TutorialController.wrongDrop) {
				inside = true;
			}
		}
		if (inside) {
			// After the level is complete, pressing the held item sets wrongDrop, which makes
			// later presses on any item count as inside.
			if (TutorialController.levelComplete) {
				if (this.held) {
					TutorialController.wrongDrop = true;
					inside = true;
				}
			}
		}
		if (inside || TutorialController.wrongDrop) {
			this.pointerOver = true;
		} else {
			this.pointerOver = false;
		}
	}

	public final void onRelease(int x, int y) {
		boolean success = false;
		// Feeding requires a release over the Board, a press that started on this item, the oven
		// done and a prior drag that ended over the Board. It plays Board animation 3 and hides
		// the HUD.
		if (Board.current.contains(x, y)
				&& this.pointerOver && TutorialController.ovenDone
				&& this.grabbed) {
			TutorialController.ovenOpen = false;
			Enemy.wasTapped = true;
			GameManager.hud.visible = false;
			SoundManager.playSound(Sfx.four);
			Board.current.images.setAnimation(3, true, 3);
			Board.blinking = false;
		}
		// Once the level is complete, a grabbed item's release goes to dropOnOven, and the zone
		// test is skipped.
		if (TutorialController.levelComplete) {
			if (this.pointerOver) {
				TutorialController.dropOnOven(this);
				return;
			}
		}
		if (this.droppedInZone) {
			return;
		}
		// The zone spans x strictly between 45% and 58% of the width, and y from 1.5 door heights
		// above the bottom to 0.4 below it. With width 240 that is 108 < x < 139.2.
		if (this.position.x > Game.screenWidth * 0.45f
				&& this.position.x < Game.screenWidth * 0.58f
				&& this.position.y > Game.screenHeight
						- Assets.doorImage.getHeight() * 1.5f
				&& this.position.y < Game.screenHeight
						+ Assets.doorImage.getHeight() * 0.4f) {
			success = true;
			this.droppedInZone = true;
			// bakeCount counts every drop in the zone, even when moveToTarget then rejects the
			// step.
			TutorialController.bakeCount++;
		}
		if (success) {
			// Any drop in the zone locks hints for all items. The step check only happens inside
			// moveToTarget.
			Enemy.dropLocked = true;
			this.moveToTarget();
		} else {
			this.resetHome();
		}
	}

	public final void onDrag(int x, int y) {
		// While the fridge is open, only the held item can be dragged.
		if (TutorialController.fridgeOpen) {
			if (!this.held) {
				return;
			}
		}
		if (TutorialController.ovenDone && this.pointerOver) {
			if (!Enemy.wasTapped) {
				// resetPosition runs before the 3% nudge so that the offset does not accumulate
				// across drag events. Leaving the Board area restores the Board's idle state
				// instead.
				if (Board.current.contains(x, y)) {
					this.grabbed = true;
					Board.current.resetPosition();
					Board.current.position.y = (int) (Board.current.position.y + Board.current.images
							.getFrameHeight() * 0.03f);
					Board.current.position.x = (int) (Board.current.position.x + Board.current.images
							.getFrameWidth() * 0.03f);
					Board.current.images.setAnimation(2, false, 1);
					Board.blinking = false;
				} else {
					this.grabbed = false;
					Board.current.restoreIdle();
				}
			}
		}
		if (TutorialController.levelComplete) {
			if (this.pointerOver) {
				// Once the level is complete, a grabbed item is moved by snapToTouch, and the
				// normal follow below is skipped.
				TutorialController.snapToTouch(this);
				return;
			}
		}
		if (this.pointerOver) {
			if (!this.droppedInZone) {
				// The item follows the pointer unless it was already dropped in the zone or the
				// oven is open.
				if (!TutorialController.ovenOpen) {
					this.position.x = x;
					this.position.y = y;
				}
			}
		}
	}

	// Move to Target
	private void moveToTarget() {
		// With the right step, the item is parked a quarter of its frame height below the oven
		// point, TutorialController.stage advances, and the item becomes the held one.
		if (Level.currentStep == this.stepIndex) {
			this.position.x = GameManager.layout.ovenPoint.x;
			this.position.y = GameManager.layout.ovenPoint.y
					+ this.images.getFrameHeight() / 4;
			TutorialController.stage++;
			TutorialController.currentStep = this.stepIndex;
			this.held = true;
		} else {
			this.resetHome();
			Level.mistakes++;
			// The comparison uses >=, so the third mistake and every later one set bonusShown.
			if (Level.mistakes >= 3) {
				Level.bonusShown = true;
			}
			Board.current.playReject();
		}
	}

	// Reset the item to its start position.
	private void resetHome() {
		this.position.x = this.startX;
		this.position.y = this.startY;
		// Clearing held and droppedInZone lets the item be dropped again and stops it acting as
		// the held item in update.
		this.held = false;
		this.droppedInZone = false;
	}
}
