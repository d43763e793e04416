/*
 * Draws the fixed kitchen scene. The salad is pushed 10% of its size past the top-left corner, the
 * sauce sits in the bottom-right corner, the side dish is centred at 80% of the screen's width and
 * height, and the bowl is centred horizontally at logoY. The chef is drawn in the back layer. The
 * constructor computes logoY and copies it into Tutorial.logoY, so it must run before either value
 * is read. The input, update and collision hooks do nothing.
 */
package game;

import game.com.renderedideas.platform.ImageSprite;

import javax.microedition.lcdui.Graphics;

public final class Background extends GameObject {

	// Varible Declaration:
	static int logoY;

	// Constructor
	public Background() {
		// The bowl's top is placed so that 4% of its height hangs below the screen edge. For
		// example, screen height 320 and bowl height 100 give (int)(320 - 96) = 224.
		Tutorial.logoY = Background.logoY = (int) (Game.screenHeight - Assets.bowlImage
				.getHeight() * 0.96f);
		this.position = new Point();
	}

	public final void update() {
	}

	public final void render(Graphics g) {
		ImageSprite.draw(g, Assets.saladImage,
				-(int) (Assets.saladImage.getWidth() * 0.1f),
				-(int) (Assets.saladImage.getHeight() * 0.1f));
		ImageSprite.draw(g, Assets.sauceImage,
				Game.screenWidth - Assets.sauceImage.getWidth(), Game.screenHeight
						- Assets.sauceImage.getHeight());
		// This subtracts half the image size from the 80% point so that the image's centre lands
		// there.
		ImageSprite.draw(
				g,
				Assets.sideDishImage,
				(int) (Game.screenWidth * 0.8f - (Assets.sideDishImage
						.getWidth() / 2)),
				(int) (Game.screenHeight * 0.8f - (Assets.sideDishImage
						.getHeight() / 2)));
		ImageSprite.draw(g, Assets.bowlImage, Game.screenWidth / 2
				- Assets.bowlImage.getWidth() / 2, logoY);
	}

	public final boolean onCollide(GameObject other) {
		return false;
	}

	public final void onAnimationEnd() {
	}

	// On Press
	public final void onPress(int x, int y) {
		
	}

	// On Release
	public final void onRelease(int x, int y) {
	}

	// On Drag
	public final void onDrag(int x, int y) {
	}

	// Render Back
	public final void renderBack(Graphics g) {
		// The chef is centred horizontally, but its vertical offset uses the bowl's half-height
		// rather than its own. With height 320 and bowl height 100 this gives (int)(214.4 - 50) =
		// 164.
		ImageSprite.draw(
				g,
				Assets.chefImage,
				Game.screenWidth / 2 - (Assets.chefImage.getWidth() / 2),
				(int) (Game.screenHeight * 0.67f - Assets.bowlImage
						.getHeight() / 2));

	}

	// Render Front
	public final void renderFront(Graphics g) {
	}

}
