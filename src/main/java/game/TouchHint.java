/*
 * Draws a finger hint that pauses ten ticks, then slides right from 30% of the screen width until
 * past 60%, turns, and stops once back below 30%. As constructed, finished is true, so update and
 * render do nothing until it is cleared. images holds one two-frame animation, advanced once when
 * the pause ends.
 */
package game;

import game.com.renderedideas.platform.ImageSprite;

import javax.microedition.lcdui.Graphics;

public final class TouchHint extends GameObject {
	// attributes
	private final ImageSprite fingerImage;
	private  ImageSprite pressedFingerImage;
	private  ImageSprite[] fingerFrames;
	private boolean finished;
	private int idleTicks;
	private boolean waiting;
	private boolean hasPressed;
	private int direction = 1;

	public TouchHint() {
		position = new Point();
		// Horizontal speed is 1% of the screen width per tick; only velocity.x is used.
		velocity = new Point((int) (Game.screenWidth * 0.01f), (int) (Game.screenWidth * 0.01f));
		fingerImage = new ImageSprite("finger.png");
		pressedFingerImage = new ImageSprite("pressedFinger.png");
		
		fingerFrames=new ImageSprite[]{
				fingerImage,
				pressedFingerImage,
		};
		
		
		 images=new ImageSet(this);
		 images.addAnimation(fingerFrames, 200);
		 
		position.x = (int) (Game.screenWidth * 0.3f);
		position.y = (int) (Game.screenHeight * 0.5f);
		finished = true;
		waiting = true;
	}

	@Override
	public final void update() {
		if (finished)
			return;
		// The pause ends after ten counted ticks; if hasPressed is already set when a pause ends,
		// the hint finishes.
		if (idleTicks >= 10 && waiting) {
			waiting = false;
			images.update();
			if (hasPressed) {
				finished = true;
			}
			hasPressed = true;
		} else if (waiting) {
			idleTicks++;
		}

		// With screenWidth 240 the speed is 2: x rises from 72 until it passes 144, reverses, and
		// the hint finishes when x drops below 72.
		if (!waiting) {
			position.x += direction * velocity.x;
			if (position.x > Game.screenWidth * 0.6f) {
				idleTicks = 0;
				direction = -1;
			}
		}

		if (direction < 0 && position.x < Game.screenWidth * 0.3f) {
			finished = true;
		}
	}

	@Override
	public final void render(Graphics g) {
		if (finished)
			return;
		// The current frame is drawn centred on position.
		ImageSprite.draw(g, images.frameGroups[images.currentAnim][images.currentFrame], position.x - (images.getFrameWidth() / 2), position.y - (images.getFrameHeight() / 2));
	}

	
	@Override
	public final boolean onCollide(GameObject other) {
		return false;
	}

	

	@Override
	public final void onAnimationEnd() {
	}

	
	@Override
	public final void renderFront(Graphics g) {
	}

	@Override
	public final void renderBack(Graphics g) {
	}

	@Override
	public final void onRelease(int x, int y) {
	
	}

	@Override
	public final void onDrag(int x, int y) {
		
		
	}

	@Override
	public final void onPress(int x, int y) {
		
	}
}
