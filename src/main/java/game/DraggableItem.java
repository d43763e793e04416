/*
 * Lets a touch drag a level-specific sprite onto a zone at the bottom centre of the screen. A drop
 * there while the level step matches this item's levelId snaps it beside the oven point. A drop
 * there on another step counts a mistake and sends the item home, and a drop anywhere else also
 * sends it home. While tutorial mode is on and the step matches, update starts a HUD hint once per
 * hint duration. Press, drag and release calls set the pressed and placed flags. After
 * TutorialController.levelComplete, release and drag are handed to its dropOnOven and snapToTouch.
 */
package game;

import game.com.renderedideas.platform.ImageSprite;
import javax.microedition.lcdui.Graphics;

//=====================================================================
// Generic draggable item
//=====================================================================
public final class DraggableItem extends GameObject {

	/**
	 * Shared by every instance: once any item lands over the bowl, no item spawns a drop again
	 * until TutorialController.resetAll clears it.
	 */
	static boolean solved;
	/**
	 * Hint target: centerX is half the screen width and shelfY is 80% of its height, so a
	 * 320-pixel-high screen gives shelfY 256.
	 */
	private int centerX;
	private int shelfY;
	private ImageSprite[] frames;

	/**
	 * Home position, restored by resetPosition after a miss, a wrong step or a tutorial reset.
	 */
	private final int homeY;
private final int homeX;
private int levelId;

/**
 * Alternates while tutorialActive stays set: one update resets the item and sets this, and the
 * next update only clears it.
 */
private boolean touchHeld;

/**
 * Time in milliseconds of the last hint start, measured against hud.hintDuration before dropped
 * can clear.
 */
private long lastDropTime;
private boolean dropped;

	/**
	 * Set by onPress when the touch hits the sprite or wrongDrop is set. While true, render skips
	 * the item and renderFront draws it.
	 */
	private boolean pressed;
	/**
	 * Set by a drop over the bowl zone. It blocks further dragging and bowl checks until
	 * resetPosition clears it.
	 */
	private boolean placed;



	public DraggableItem(int levelId, float x, float y) {
		this.centerX = Game.screenWidth / 2;
		this.shelfY  = (int)(Game.screenHeight * 0.8f);
		this.levelId = levelId;
		this.homeX   = (int)x;
		this.homeY   = (int)y;
		this.position = new Point();
		this.position.x = homeX;
		this.position.y = homeY;
		// Must run before the next line, which reads Assets.stuffingImage for the single-frame
		// animation.
		Assets.loadStuffingAssets(levelId);
		frames  = new ImageSprite[] { Assets.stuffingImage };
		images  = new ImageSet(this);
		images.addAnimation(frames, 500);
	}

	@Override
	public final void update() {
		if (touchHeld) {
			touchHeld = false;
		} else if (TutorialController.tutorialActive && !touchHeld) {
			resetPosition();
			touchHeld = true;
		}
		// While a hint is pending, a held item raises GameManager.objectRemoved on every update.
		if (TutorialController.hintPending && held) {
			GameManager.objectRemoved = true;
		}
		// A drop is spawned at most once until dropped clears. That happens only after the HUD
		// duration has passed in the else branch and the item is not held.
		if (Level.currentStep == levelId && !dropped && GameFlags.tutorialMode && !solved) {
			if (Config.debug || MainMenu.tutorialActive) {
				lastDropTime = System.currentTimeMillis();
				// The hint runs from the item's current position to shelfY, at an x offset from
				// screen centre by an rng value bounded by the hand image width.
				GameManager.hud.showHint(position,
					new Point(centerX + GameManager.hud.rng.nextInt(GameManager.hud.handImage.getWidth()), shelfY), 2, false);
				dropped = true;
			}
		} else {
			// True once more than hintDuration milliseconds have passed since lastDropTime.
			boolean hideTime = System.currentTimeMillis() - lastDropTime > GameManager.hud.hintDuration;
			if (hideTime && !held) {
				dropped = false;
			}
		}
	}

	@Override
	public final void render(Graphics g) {
		// A pressed item is drawn by renderFront instead, so it is not drawn twice.
		if (pressed) {
			return;
		}
		if (!GameFlags.tutorialMode) {
			return;
		}
		if (TutorialController.fridgeOpen && held) {
			return;
		}
		// Position is the sprite centre, so the top-left corner is position minus half the frame
		// size.
		ImageSprite.draw(g,
			images.frameGroups[images.currentAnim][images.currentFrame],
			position.x - images.getFrameWidth() / 2,
			position.y - images.getFrameHeight() / 2);
	}

	@Override
	public final boolean onCollide(GameObject other) {
		return false;
	}

	@Override
	public final void onAnimationEnd() {}

	@Override
	public final void onPress(int tx, int ty) {
		// The bounds are strict, so a touch exactly on the frame edge misses.
		boolean hit = tx < position.x + images.getFrameWidth() / 2
				   && tx > position.x - images.getFrameWidth() / 2
				   && ty > position.y - images.getFrameHeight() / 2
				   && ty < position.y + images.getFrameHeight() / 2;
		if (hit) {
			// wrongDrop is static. Once set, every later press on any item sets pressed until
			// resetAll clears the flag.
			if (TutorialController.levelComplete && held) {
				TutorialController.wrongDrop = true;
			}
		}
		if (hit || TutorialController.wrongDrop) {
			pressed = true;
		} else {
			pressed = false;
		}
	}

	@Override
	public final void onRelease(int tx, int ty) {
		// dropOnOven returns at once for items that are not held.
		if (TutorialController.levelComplete && pressed) {
			TutorialController.dropOnOven(this);
			return;
		}
		if (placed) {
			return;
		}
		// Bowl zone: y lies between screenHeight − 1.5 × door height and screenHeight + 0.2 × door
		// height, and x lies within 0.6 × window width of the centre. With height 320 and a door
		// 80 high, y must fall in (200, 336).
		boolean aboveBowl  = position.y > Game.screenHeight - Assets.doorImage.getHeight() * 1.5f
						  && position.y < Game.screenHeight + Assets.doorImage.getHeight() * 0.2f;
		boolean inBowlX    = position.x > Game.screenWidth / 2 - Assets.windowImage.getWidth() * 0.6f
						  && position.x < Game.screenWidth / 2 + Assets.windowImage.getWidth() * 0.6f;
		boolean overBowl   = aboveBowl && inBowlX;
		// The counters rise on every drop over the zone, right step or not.
		if (overBowl) {
			TutorialController.bakeCount++;
			placed = true;
			held = true;
			TutorialController.lastLevel = levelId;
			TutorialController.stepCount++;
		}
		if (overBowl) {
			TutorialController.lastLevel = levelId;
			solved = true;
			// lastLevel was just set to levelId, so this tests whether the current step belongs to
			// this item.
			if (Level.currentStep != TutorialController.lastLevel) {
				Board.current.playReject();
				Level.mistakes++;
				// The fifth and each later mistake set bonusShown.
				if (Level.mistakes > 4) {
					Level.bonusShown = true;
				}
				resetPosition();
			} else {
				// The item rests a quarter of its frame height below the oven point.
				position.x = GameManager.layout.ovenPoint.x;
				position.y = GameManager.layout.ovenPoint.y
						   + images.getFrameHeight() / 4;
			}
		} else {
			resetPosition();
		}
	}

	@Override
	public final void onDrag(int tx, int ty) {
		// After levelComplete the position comes only from the shared drag point, not from tx and
		// ty.
		if (TutorialController.levelComplete && pressed) {
			TutorialController.snapToTouch(this);
			return;
		}
		if (pressed && !placed && !TutorialController.ovenOpen) {
			position.x = tx;
			position.y = ty;
		}
	}

	@Override
	public final void renderBack(Graphics g) {}

	@Override
	public final void renderFront(Graphics g) {
		// Pressed or placed items are drawn on the front layer, except while the fridge is open
		// and the item is held.
		if (pressed || placed) {
			if (!TutorialController.fridgeOpen || !held) {
				ImageSprite.draw(g,
					images.frameGroups[images.currentAnim][images.currentFrame],
					position.x - images.getFrameWidth() / 2,
					position.y - images.getFrameHeight() / 2);
			}
		}
	}

	/**
	 * Clears held and placed but leaves pressed, so a pressed item stays on the front layer until
	 * the next press misses.
	 */
	private void resetPosition() {
		position.x = homeX;
		position.y = homeY;
		held   = false;
		placed     = false;
	}
}
//=====================================================================
// END DraggableItem
//=====================================================================
