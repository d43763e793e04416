/*
 * Lets a touch drag a topping sprite, chosen by Assets.loadRandomTopping, onto a zone at the
 * bottom centre of the screen. A pressed drop there snaps it to the oven point, and any other
 * release sends it home. update consumes TutorialController.hintPending each frame and flags
 * removal while helpPending is set and the item is held. While tutorialActive stays set, update
 * resets the item on every other call. Presses are ignored while the fridge is open. After
 * levelComplete, release and drag go to TutorialController.dropOnOven and snapToTouch.
 */
package game;

import game.com.renderedideas.platform.ImageSprite;
import javax.microedition.lcdui.Graphics;

//=====================================================================
// Tutorial reset item
//=====================================================================
public final class ResetDraggable extends GameObject {

	private ImageSprite[] frames;

	private final int homeY;
	private final int homeX;
	/**
	 * Set when a press hits the sprite or wrongDrop is set. It makes renderFront draw the item
	 * instead of render.
	 */
	private boolean pressed;
	private boolean placed;
	/**
	 * Alternates each update while tutorialActive stays set, so resetPosition runs on every second
	 * frame.
	 */
	private boolean returning;

	public ResetDraggable(float x, float y) {
		this.homeX      = (int)x;
		this.homeY      = (int)y;
		this.position   = new Point();
		this.position.x = homeX;
		this.position.y = homeY;
		// Must run before the next line reads Assets.stuffingTopImage.
		Assets.loadRandomTopping();
		frames = new ImageSprite[] { Assets.stuffingTopImage };
		images = new ImageSet(this);
		images.addAnimation(frames, 500);
	}

	@Override
	public final void update() {
		// Clears the shared flag every frame. DraggableItem.update reads the same flag.
		if (TutorialController.hintPending) {
			TutorialController.hintPending = false;
		}
		if (TutorialController.helpPending && held) {
			GameManager.objectRemoved = true;
		}
		if (returning) {
			returning = false;
		} else if (TutorialController.tutorialActive && !returning) {
			resetPosition();
			returning = true;
		}
	}

	@Override
	public final void render(Graphics g) {
		if (pressed) {
			return;
		}
		if (!GameFlags.tutorialMode) {
			return;
		}
		if (TutorialController.fridgeOpen && held) {
			return;
		}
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
		// While the fridge is open, a press leaves pressed unchanged.
		if (TutorialController.fridgeOpen) {
			return;
		}
		boolean hit = tx < position.x + images.getFrameWidth() / 2
				   && tx > position.x - images.getFrameWidth() / 2
				   && ty > position.y - images.getFrameHeight() / 2
				   && ty < position.y + images.getFrameHeight() / 2;
		if (hit) {
			// A second press on a held item after levelComplete sets the shared wrongDrop. From
			// then on, any press on any item counts as pressed.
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
		if (TutorialController.levelComplete && pressed) {
			TutorialController.dropOnOven(this);
			return;
		}
		if (placed) {
			return;
		}
		// Same bowl zone as DraggableItem: y in (screenHeight − 1.5 × door height, screenHeight +
		// 0.2 × door height), and x within 0.6 × window width of the centre.
		boolean aboveBowl  = position.y > Game.screenHeight - Assets.doorImage.getHeight() * 1.5f
						  && position.y < Game.screenHeight + Assets.doorImage.getHeight() * 0.2f;
		boolean inBowlX    = position.x > Game.screenWidth / 2 - Assets.windowImage.getWidth() * 0.6f
						  && position.x < Game.screenWidth / 2 + Assets.windowImage.getWidth() * 0.6f;
		boolean overBowl   = aboveBowl && inBowlX;
		// Unlike DraggableItem, there is no step check, and each drop over the zone bumps
		// bakeCount and toppingCount.
		if (overBowl) {
			TutorialController.bakeCount++;
			placed = true;
			held = true;
			TutorialController.toppingCount++;
		}
		// Without pressed, the item goes home, and resetPosition clears the held and placed flags
		// that were just set.
		if (overBowl && pressed) {
			position.x = GameManager.layout.ovenPoint.x;
			position.y = GameManager.layout.ovenPoint.y;
		} else {
			resetPosition();
		}
	}

	@Override
	public final void onDrag(int tx, int ty) {
		// After levelComplete, the item follows TutorialController's recorded drag point only if
		// that drag began in the handle zone.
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
		// While the fridge is open, a held item is hidden from both render layers.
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
	 * Leaves pressed untouched. The next onPress recomputes it.
	 */
	private void resetPosition() {
		position.x = homeX;
		position.y = homeY;
		held   = false;
		placed     = false;
	}
}
//=====================================================================
// END ResetDraggable
//=====================================================================
