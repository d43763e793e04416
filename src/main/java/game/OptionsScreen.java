/*
 * A dress item the player drags while a shoe falls from it in a loop. Dragging the item above and
 * to the left of targetRect advances its animation once and sets ready, which reveals the shoe.
 * During tutorial step 1002, a release that started on the item sets dragging, and from then on
 * socks are drawn centred, rising from startY toward bottomY. While the static paused flag is set,
 * the socks sink instead, and the object is removed once they pass startY.
 */
package game;

import game.com.renderedideas.platform.ImageSprite;

import javax.microedition.lcdui.Graphics;

public final class OptionsScreen extends GameObject {
	static boolean paused;
	private float startY;
	private float centerX = Game.screenWidth * 0.5f;
	private float currentY;
	/**
	 * bottomY is the highest point the socks rise to: 60% of the ball's height above basePoint.y.
	 */
	private float bottomY = GameFlags.basePoint.y
			- Assets.ballImage.getHeight() * 0.6f;
	private boolean pointerInside;
	private boolean launched;
	private float step;
	private Point targetRect;
	private boolean dragging;
	private boolean ready;

	private int shoeX;
	private int shoeY;

	// Constructor
	public OptionsScreen() {
		paused = false;
		// startY lies 30% of the ball's height below bottomY. For example, basePoint.y = 300 and
		// ball height 100 give bottomY 240 and startY 270.
		this.startY = this.bottomY
				+ Assets.ballImage.getHeight() * 0.3f;
		this.currentY = this.startY;
		GameManager.hud.visible = false;
		this.position = new Point();
		this.position.x = (int) (Game.screenWidth * 0.75f);
		this.position.y = (int) (Game.screenHeight * 0.4f);
		this.images = new ImageSet(this);
		this.images.addAnimation(Assets.dressFrames, 500);
		// The step is 1.25% of the screen height, truncated, so 4 for height 320. The shoe falls a
		// full step per frame, and the socks move a fifth of a step.
		this.step = (int) (Game.screenHeight * 0.0125d);
		this.resetShoePosition();
		this.body = new BodyBox(this, 0, 0);
		this.targetRect = new Point();
		this.targetRect.x = (int) (Game.screenWidth * 0.6f);
		this.targetRect.y = (int) (Game.screenHeight * 0.3f);
		if (Config.optionsHint || MainMenu.tutorialActive) {
			GameManager.hud.showHint(this.position, new Point(this.targetRect.x,
					this.targetRect.y - Assets.scarfImage.getHeight()), 3, false);
		}
	}

	// Update
	public final void update() {
		// This runs once only. launched stays true, so images.update and ready happen only on the
		// first qualifying frame.
		if (this.position.y < this.targetRect.y
				&& this.position.x < this.targetRect.x && !this.launched) {
			this.images.update();
			this.ready = true;
			this.launched = true;
		}
		// Once the shoe falls past 60% of the height, it restarts at the item.
		if (this.shoeY > Game.screenHeight * 0.6f) {
			this.resetShoePosition();
		} else {
			this.shoeY = (int) (this.shoeY + this.step);
		}

		// The test uses >=, so the socks can end up to one fifth of a step above bottomY. They
		// stop rising while LevelScreen.paused is set.
		if (this.currentY >= this.bottomY && this.dragging && !LevelScreen.paused) {
			this.currentY -= this.step / 5f;
		}

		if (paused) {
			this.currentY += this.step / 5f;
			if (this.currentY > this.startY) {
				GameManager.objectRemoved = true;
			}
		}

		// The body is refreshed here from the dragged position, so onPress tests bounds as of the
		// last update.
		this.body.update(this, 0, 0);
	}

	// Render
	public final void render(Graphics g) {
		if (this.dragging) {
			ImageSprite.draw(g, Assets.socksImage,
					(int) (this.centerX - Assets.socksImage
							.getWidth() / 2), (int) this.currentY);
		} else {
			ImageSprite.draw(
					g,
					this.images.frameGroups[this.images.currentAnim][this.images.currentFrame],
					this.position.x - this.images.getFrameWidth() / 2,
					this.position.y - this.images.getFrameHeight() / 2);
			if (this.ready) {
				ImageSprite.draw(g, Assets.shoeImage, this.shoeX, this.shoeY);
			}
		}
	}

	private void resetShoePosition() {
		// The shoe starts at the item's left edge, level with its centre.
		this.shoeX = this.position.x - this.images.getFrameWidth() / 2;
		this.shoeY = this.position.y;
	}

	// renderBack
	public final void renderBack(Graphics graphics) {
	}

	// renderFront
	public final void renderFront(Graphics graphics) {
	}

	// onCollide
	public final boolean onCollide(GameObject other) {
		return false;
	}

	// onAnimationEnd
	public final void onAnimationEnd() {
	}

	// OnPress
	public final void onPress(int x, int y) {
		// Points on the body's edges count as outside.
		if (x <= this.body.left || x >= this.body.right || y <= this.body.top
				|| y >= this.body.bottom) {
			this.pointerInside = false;
		} else {
			this.pointerInside = true;
		}
	}

	public final void onRelease(int x, int y) {
		// Releases count only at tutorial step 1002. A successful release advances the step, so it
		// can happen once.
		if (GameFlags.tutorialStep != 1002) {
			return;
		}
		if (this.pointerInside && this.ready) {
			this.dragging = true;
			GameFlags.tutorialStep++;
		}
	}

	public final void onDrag(int x, int y) {
		// The item follows the pointer only when the press began strictly inside the body.
		if (this.pointerInside) {
			this.position.x = x;
			this.position.y = y;
		}
	}
}
