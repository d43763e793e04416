/*
 * Lets a touch drag a topping sprite onto the bottom-centre bowl zone. A pressed drop there snaps
 * it onto the oven point, and any other release sends it home. update consumes
 * TutorialController.helpPending, flags removal on a pulse frame while held, and resets the item
 * on every other call while tutorialActive stays set. Drags are ignored on blinkPhase frames.
 * Presses are ignored while the fridge is open. After levelComplete, release and drag go to
 * TutorialController.dropOnOven and snapToTouch.
 */
package game;

import game.com.renderedideas.platform.ImageSprite;
import javax.microedition.lcdui.Graphics;

//=====================================================================
// Tutorial helper draggable
//=====================================================================
public final class TutorialDraggable extends GameObject {

	private ImageSprite[] frames;

	private static boolean solved;
	private final int      homeY;
	private final int      homeX;
	/**
	 * Set when a press hits the sprite or wrongDrop is set. It moves drawing from render to
	 * renderFront.
	 */
	private boolean        pressed;
	private boolean        placed;
	/**
	 * Alternates each update while tutorialActive stays set, so resetPosition runs on every second
	 * frame.
	 */
	private boolean        returning;

	public TutorialDraggable(float x, float y) {
		this.homeY      = (int)y;
		this.homeX      = (int)x;
		this.position   = new Point();
		this.position.x = homeX;
		this.position.y = homeY;
		// Must precede the next line, which reads Assets.stuffingTopImage.
		Assets.loadRandomTopping();
		frames = new ImageSprite[] { Assets.stuffingTopImage };
		images = new ImageSet(this);
		images.addAnimation(frames, 500);
		Assets.loadRandomTopping();
		solved = false;
	}

	@Override
	public final void update() {
		// Clears the shared flag every frame. ResetDraggable.update reads the same flag.
		if (TutorialController.helpPending) {
			TutorialController.helpPending = false;
		}
		// pulse lasts one frame, because TutorialController.update clears it.
		if (TutorialController.pulse && held) {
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
		// An open fridge hides a held item here and in renderFront.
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
		// While the fridge is open, pressed keeps its previous value.
		if (TutorialController.fridgeOpen) {
			return;
		}
		boolean hit = tx < position.x + images.getFrameWidth() / 2
				   && tx > position.x - images.getFrameWidth() / 2
				   && ty > position.y - images.getFrameHeight() / 2
				   && ty < position.y + images.getFrameHeight() / 2;
		if (hit) {
			if (TutorialController.levelComplete && held) {
				TutorialController.wrongDrop = true;
			}
		}
		// The shared wrongDrop makes every later press count as a hit until resetAll clears it.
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
		// Bowl zone: y in (screenHeight − 1.5 × door height, screenHeight + 0.2 × door height),
		// and x within 0.6 × window width of the centre. With a window 100 wide, x must lie within
		// ±60 of the centre.
		boolean aboveBowl  = position.y > Game.screenHeight - Assets.doorImage.getHeight() * 1.5f
						  && position.y < Game.screenHeight + Assets.doorImage.getHeight() * 0.2f;
		boolean inBowlX    = position.x > Game.screenWidth / 2 - Assets.windowImage.getWidth() * 0.6f
						  && position.x < Game.screenWidth / 2 + Assets.windowImage.getWidth() * 0.6f;
		boolean overBowl   = aboveBowl && inBowlX;
		// Each drop over the zone raises both bakeCount and toppingCount, with no step check.
		if (overBowl) {
			placed = true;
			TutorialController.bakeCount++;
			TutorialController.toppingCount++;
			held = true;
		}
		// The item snaps to the oven point only if it was also pressed. Otherwise it goes home and
		// held is cleared, even though the counters already rose.
		if (overBowl && pressed) {
			position.x = GameManager.layout.ovenPoint.x;
			position.y = GameManager.layout.ovenPoint.y;
		} else {
			resetPosition();
		}
	}

	@Override
	public final void onDrag(int tx, int ty) {
		// On a blinkPhase frame the drag is dropped entirely, even the levelComplete hand-off.
		if (TutorialController.blinkPhase) {
			return;
		} else if (TutorialController.levelComplete && pressed) {
			TutorialController.snapToTouch(this);
			return;
		}
		// Free dragging needs an active press, an unplaced item and a closed oven.
		if (pressed && !placed && !TutorialController.ovenOpen) {
			position.x = tx;
			position.y = ty;
		}
	}

	@Override
	public final void renderBack(Graphics g) {}

	@Override
	public final void renderFront(Graphics g) {
		// Placed items stay on the front layer after release, unless the fridge is open and the
		// item is held.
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
	 * Leaves pressed as it is. The next onPress recomputes it.
	 */
	private void resetPosition() {
		position.x = homeX;
		position.y = homeY;
		held   = false;
		placed     = false;
	}
}
//=====================================================================
// END TutorialDraggable
//=====================================================================
