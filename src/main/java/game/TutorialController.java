/*
 * Keeps the static state of the tutorial's oven step and drives it once per frame. update turns a
 * blinkPhase frame into levelComplete when the stage, step and last placed level line up. While
 * the oven is on, it also turns the handle by 2 per frame toward −360 and shows the finger and HUD
 * hints once each. Draggable items call snapToTouch and dropOnOven once levelComplete is set.
 * Dropping a held item near the handle opens the fridge and oven and switches ovenOn on. resetAll
 * restores every shared flag and counter before a new attempt.
 */
package game;

import game.com.renderedideas.platform.ImageSprite;
import javax.microedition.lcdui.Graphics;

//=====================================================================
// Fridge tutorial step manager
//=====================================================================
public final class TutorialController extends GameObject {

	// Core state
	static boolean ovenOpen;

	// Handle state
	static boolean ovenDone;

	/**
	 * Once true, it stays set until resetAll. It switches every draggable's drag and release to
	 * snapToTouch and dropOnOven.
	 */
	public static boolean         levelComplete;
	static boolean                wrongDrop;
	/**
	 * Raised by each draggable drop over the bowl zone and zeroed by resetAll.
	 */
	static int                    bakeCount;
	static int                    currentStep;
	static boolean                fridgeOpen;

	// Step counters
	static int                    stage;

	static int                    toppingCount;
	/**
	 * Set for a single frame and cleared on the next, while the step conditions hold.
	 */
	static boolean                blinkPhase;
	/**
	 * Level id of the last DraggableItem dropped over the bowl. After resetAll it is −1, so no
	 * step matches it.
	 */
	static int                    lastLevel;
	static int                    stepCount;

	/**
	 * Cleared at the start of each update. Draggables reset themselves when they see it set.
	 */
	static boolean                tutorialActive;

	public static boolean         hintPending;
	public static boolean         helpPending;
	public static boolean         pulse;


	/**
	 * Last drag point, recorded only while the press that began the drag landed in the handle
	 * zone.
	 */
	private static Point          touchPoint;
	/**
	 * Pivot of the handle and centre of the grab box, fixed at construction.
	 */
	private static Point          handleRestPoint;
	/**
	 * Drawn tip of the handle, recomputed every update from handleAngle.
	 */
	private Point                 handlePoint;

	private static boolean        handleTaken;

	/**
	 * Keeps update from calling finishHandleTurn more than once per instance.
	 */
	private boolean               spun;
	/** Rotation angle for the oven handle. */
	private static int            handleAngle;
	/**
	 * Latches, so levelComplete is set on any later blinkPhase frame even after ringReady turns
	 * false.
	 */
	private static boolean        ovenRingFired;
	private static boolean        ovenTutShown;

	private boolean               hintShown;
	private static boolean        touchInZone;
	private static boolean        ovenOn;

	/**
	 * The handle sits at 80% of the width and 60% of the height, so a 240×320 screen gives (192,
	 * 192).
	 */
	public TutorialController() {
		this.position = new Point();
		touchPoint    = new Point();
		this.position.x = (int)(Game.screenWidth  * 0.8f);
		this.position.y = (int)(Game.screenHeight * 0.6f);

		handleRestPoint = new Point(0, 0);
		handleRestPoint.x = this.position.x;
		handleRestPoint.y = this.position.y;
		// The finger hint starts only while tutorial mode is still off.
		if (!GameFlags.tutorialMode && (Config.debug || MainMenu.tutorialActive)) {
			System.out.println("Fridge tuts...............");
			GameManager.finger.start(new Point(
				(int)(Game.screenWidth  * 0.3f),
				(int)(Game.screenHeight * 0.4f)));
		}
		handlePoint = new Point();
		handlePoint.x = this.position.x;
		handlePoint.y = this.position.y;
		handleTaken   = false;
		spun          = false;
		new Point(
			(int)(Game.screenWidth * 0.5f),
			(int)(Game.screenHeight * 0.3f));
	}

	@Override
	public final void update() {
		// One-frame pulse. TutorialDraggable checks it in its own update.
		if (pulse) {
			pulse = false;
		}
		if (tutorialActive) {
			tutorialActive = false;
		}
		if (!levelComplete && blinkPhase) {
			// Requires stage 1 and matching steps, plus either a matching last placed level or any
			// step of 5 or more.
			boolean ringReady = stage == 1
							 && currentStep == Level.currentStep
							 && (lastLevel == Level.currentStep || currentStep >= 5);
			if (ringReady) {
				ovenRingFired = true;
			}
			if (ovenRingFired) {
				levelComplete = true;
			}
		}

		// Rotate oven handle
		handlePoint.x = (int)MathUtil.rotateX(
			position.x, position.y,
			position.x,
			position.y - Assets.sauceBottleImage.getWidth() * 0.42f,
			handleAngle);
		// Both coordinates rotate the same start point about position. The radius is 0.42 × sauce
		// bottle width, so a width of 50 gives about 21 pixels.
		handlePoint.y = (int)MathUtil.rotateY(
			position.x, position.y,
			position.x,
			position.y - Assets.sauceBottleImage.getWidth() * 0.42f,
			handleAngle);

		// If nothing grabs the handle, it turns 180 frames from 0 to −360. On the next frame
		// finishHandleTurn sees −360, which is outside the window, and rejects.
		if (ovenOn && handleAngle > -360 && !handleTaken) {
			handleAngle -= 2;
		} else if (ovenOn && !spun) {
			finishHandleTurn();
			spun = true;
		}
		// Runs before blinkPhase toggles below, so it sees the value from the previous frame.
		handleBakeStep();

		if (blinkPhase) {
			blinkPhase = false;
		} else if (currentStep == Level.currentStep
				&& lastLevel == Level.currentStep) {
			blinkPhase = true;
		} else if (currentStep > 6 && currentStep == Level.currentStep) {
			blinkPhase = true;
		}
		// Shows the finger at the handle once while the angle is strictly inside (−240, −120).
		if (handleAngle < -120
		 && handleAngle > -240
		 && (Config.debug || MainMenu.tutorialActive)
		 && !hintShown) {
			GameManager.finger.start(new Point(
				handleRestPoint.x, handleRestPoint.y));
			hintShown = true;
		}
	}

	/**
	 * Succeeds for angles in (−240, −120]. For example, −150 sets ovenDone. −360 plays the reject
	 * sound and sets Enemy.resetPending and Level.pendingAdvance.
	 */
	private void finishHandleTurn() {
		boolean topValid = handleAngle <= -120 && handleAngle > -240;
		if (topValid) {
			ovenDone = true;
			return;
		}
		Board.current.playReject();
		Enemy.resetPending = true;
		Level.pendingAdvance    = true;
	}

	private void handleBakeStep() {
		// The hint is shown at most once between resets, and only on a blinkPhase frame.
		if (!blinkPhase || ovenTutShown) {
			return;
		}
		if (Config.debug || MainMenu.tutorialActive) {
			System.out.println("oven tuts...............");
			GameManager.hud.showHint(
				new Point((int)(Game.screenWidth * 0.5f),
						  (int)(Game.screenHeight * 0.81f)),
				position, 2, false);
			ovenTutShown = true;
		}
	}

	@Override
	public final void render(Graphics g) {
	}

	@Override
	public final boolean onCollide(GameObject other) {
		return false;
	}

	@Override
	public final void onAnimationEnd() {}

	@Override
	public final void onPress(int tx, int ty) {
		// The zone is the middle fifth of the width across the 60–80% band of the height.
		boolean inHandleZoneY = ty > Game.screenHeight * 0.6f
						   && ty < Game.screenHeight * 0.8f;
		boolean inHandleZoneX = tx > Game.screenWidth  * 0.4f
						   && tx < Game.screenWidth  * 0.6f;
		// Recomputed on every press, so a press outside the zone stops snapToTouch from following
		// later drags.
		if (inHandleZoneX && inHandleZoneY) {
			touchInZone = true;
		} else {
			touchInZone = false;
		}
		if (ovenOn && !handleTaken) {
			// Only the left edge limits x, so any touch right of restX − shelf width within half a
			// shelf height vertically grabs the handle. The turn is judged at the current angle.
			boolean grabbed = tx > handleRestPoint.x - Assets.shelfImage.getWidth()
						  && ty > handleRestPoint.y - Assets.shelfImage.getHeight() / 2
						  && ty < handleRestPoint.y + Assets.shelfImage.getHeight() / 2;
			if (grabbed) {
				handleTaken = true;
				GameManager.finger.finished = true;
				finishHandleTurn();
				spun = true;
			}
		}
	}

	@Override
	public final void onRelease(int tx, int ty) {
	}

	@Override
	public final void onDrag(int tx, int ty) {
		if (touchInZone) {
			touchPoint.x = tx;
			touchPoint.y = ty;
		}
	}

	@Override
	public final void renderBack(Graphics g) {
		// The shelf is drawn 40% of its width left of position, not centred.
		ImageSprite.draw(g, Assets.shelfImage,
			(int)(position.x - Assets.shelfImage.getWidth() * 0.4f),
			position.y - Assets.shelfImage.getHeight() / 2);

		if (ovenOn) {
			ImageSprite.draw(g, Assets.sauceBottleImage,
				position.x - Assets.sauceBottleImage.getWidth() / 2,
				position.y - Assets.sauceBottleImage.getHeight() / 2);

			// The overlay shows during the same strict window that triggers the finger hint.
			if (handleAngle < -120 && handleAngle > -240) {
				ImageSprite.draw(g, Assets.forkImage,
					position.x - Assets.sauceBottleImage.getWidth() / 2,
					position.y - Assets.sauceBottleImage.getHeight() / 2);
			}

			ImageSprite.draw(g, Assets.prevArrowImage,
				handlePoint.x - Assets.prevArrowImage.getWidth() / 2,
				handlePoint.y - Assets.prevArrowImage.getHeight() / 2);
		}
	}

	@Override
	public final void renderFront(Graphics g) {}

	public static void snapToTouch(GameObject item) {
		// The item follows the last drag point only while the press started in the zone and the
		// item is held.
		if (touchInZone && item.held) {
			// touchPoint may still hold a point recorded during an earlier press.
			item.position.x = touchPoint.x;
			item.position.y = touchPoint.y;
		}
	}

	static void dropOnOven(GameObject item) {
		if (!item.held) {
			return;
		}
		// This box matches onPress's grab box and applies only before ovenDone is set.
		boolean nearHandle = !ovenDone
						  && item.position.x > handleRestPoint.x - Assets.shelfImage.getWidth()
						  && item.position.y > handleRestPoint.y - Assets.shelfImage.getHeight() / 2
						  && item.position.y < handleRestPoint.y + Assets.shelfImage.getHeight() / 2;
		if (nearHandle) {
			fridgeOpen  = true;
			ovenOpen    = true;
			GameManager.hud.paused = false;
			ovenOn = true;
			return;
		}

		// A held item dropped elsewhere rests a quarter of its frame height below the oven point.
		item.position.x = GameManager.layout.ovenPoint.x;
		item.position.y = GameManager.layout.ovenPoint.y
						+ item.images.getFrameHeight() / 4;
	}

	public static void resetAll() {
		Enemy.dropLocked    = false;
		handleAngle       = 0;
		blinkPhase        = false;
		ovenTutShown      = false;
		levelComplete     = false;
		wrongDrop         = false;
		fridgeOpen        = false;
		ovenOpen          = false;
		ovenOn            = false;
		ovenDone          = false;
		DraggableItem.solved = false;
		touchInZone       = false;
		bakeCount         = 0;
		// This zeroes stage and stepCount, then toppingCount. lastLevel is set to -1 so that no level
		// matches before the first placement.
		toppingCount      = (stage = stepCount = 0);
		lastLevel = -1;
		currentStep = 0;
		handleTaken    = false;
		ovenRingFired  = false;
		Enemy.resetPending = false;

		// While tutorialActive is set, tutorial mode stays on across the reset.
		if (!tutorialActive) {
			GameFlags.tutorialMode = false;
			tutorialActive  = false;
		}
	}
}
//=====================================================================
// END TutorialController
//=====================================================================
