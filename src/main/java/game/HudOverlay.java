/*
 * Draws the door image, centred across the screen, plus three window images placed from the
 * layout's fridge, oven and sink points. A tap inside the fridge window turns
 * GameFlags.tutorialMode on, which the draggable items need before render draws them. It does
 * nothing on update, drag or release.
 */
package game;

import game.com.renderedideas.platform.ImageSprite;
import javax.microedition.lcdui.Graphics;

//=====================================================================
// HUD overlay rendering
//=====================================================================
public final class HudOverlay extends GameObject {

	private Point fridgeTarget;
	private Point ovenTarget;
	private Point sinkTarget;

	public HudOverlay() {
		fridgeTarget = new Point();
		// These fields keep references to the layout's own Point objects, so later moves of those
		// points show up here.
		fridgeTarget = GameManager.layout.fridgePoint;
		ovenTarget   = GameManager.layout.ovenPoint;
		sinkTarget   = GameManager.layout.sinkPoint;
	}

	@Override
	public final void update() {}

	@Override
	public final void render(Graphics g) {
		// The door's top sits 6% of its height above the fridge row.
		ImageSprite.draw(g, Assets.doorImage,
			Game.screenWidth / 2 - Assets.doorImage.getWidth() / 2,
			(int)(fridgeTarget.y - Assets.doorImage.getHeight() * 0.06f));
		ImageSprite.draw(g, Assets.windowImage,
			fridgeTarget.x - Assets.windowImage.getWidth() / 2, fridgeTarget.y);
		// The oven window uses the oven point's x but the fridge point's row.
		ImageSprite.draw(g, Assets.windowImage,
			ovenTarget.x - Assets.windowImage.getWidth() / 2,
			fridgeTarget.y);
		ImageSprite.draw(g, Assets.windowImage,
			sinkTarget.x - Assets.windowImage.getWidth() / 2, sinkTarget.y);
	}

	@Override
	public final boolean onCollide(GameObject other) {
		return false;
	}

	@Override
	public final void onAnimationEnd() {}

	@Override
	public final void onPress(int tx, int ty) {
		// A tap on the fridge window opens the fridge and shows its items.
		if (tx > fridgeTarget.x - Assets.windowImage.getWidth() / 2 && tx < fridgeTarget.x + Assets.windowImage.getWidth() / 2
				&& ty > fridgeTarget.y && ty < fridgeTarget.y + Assets.windowImage.getHeight()) {
			// Nothing here turns the flag off again. TutorialController.resetAll clears it, but
			// only when tutorialActive is false.
			GameFlags.tutorialMode = true;
		}
	}

	@Override
	public final void onRelease(int tx, int ty) {}

	@Override
	public final void onDrag(int tx, int ty) {}

	@Override
	public final void renderBack(Graphics g) {}

	@Override
	public final void renderFront(Graphics g) {}
}
//=====================================================================
// END HudOverlay
//=====================================================================
