/*
 * Animates four streams of falling white dots, drawn only while the current Board animation is 2.
 * Each update moves every stream's head down and writes its position into that stream's 30-slot
 * ring buffer at pointCount, then advances the shared index. The constructor hides the HUD, plays
 * a sound and sets the static paused flag, which OptionsScreen reads to stop its rising motion.
 */
package game;

import game.com.renderedideas.platform.ImageSprite;

import javax.microedition.lcdui.Graphics;

public final class LevelScreen extends GameObject {

	// Variable Declaration:
	private int waveX;
	private Point[] waveStarts;
	/**
	 * This flag is set true on construction and is shared with OptionsScreen, which uses it to
	 * stop the socks rising.
	 */
	static boolean paused;
	/**
	 * pointCount is the shared write index into all four rings and cycles through 0 to 29.
	 */
	private int pointCount;
	private Point[][] wavePoints;

	// Contructor
	public LevelScreen() {
		GameManager.hud.visible = false;
		LevelScreen.paused = true;
		this.waveStarts = new Point[4];
		this.waveStarts[0] = new Point((int) (Game.screenWidth * 0.0f),
				(int) (Game.screenHeight * 0.05f));
		this.waveStarts[1] = new Point((int) (Game.screenWidth * 0.05f),
				(int) (Game.screenHeight * 0.05f));
		this.waveStarts[2] = new Point((int) (Game.screenWidth * 0.1f),
				(int) (Game.screenHeight * 0.05f));
		this.waveStarts[3] = new Point(-(int) (Game.screenWidth * 0.05f),
				(int) (Game.screenHeight * 0.05f));
		// velocity serves as two speeds, both taken from screen height: even streams move velocity.y
		// (5%), odd streams velocity.x (8%). Height 320 gives 16 and 25 px per frame.
		this.velocity = new Point((int) (Game.screenHeight * 0.08f),
				(int) (Game.screenHeight * 0.05f));
		this.wavePoints = new Point[4][30];
		SoundManager.playSound(Sfx.fifteen);
		// waveX is the common horizontal origin, half the screen width. The stream x offsets of 0,
		// 5%, 10% and -5% of the width are added to it at draw time.
		this.waveX = (int) (Game.screenWidth * 0.5f);
	}

	public final void update() {
		for (int i = 0; i < 4; i++) {
			if (i % 2 == 0) {
				this.waveStarts[i].y += this.velocity.y;
			} else {
				this.waveStarts[i].y += this.velocity.x;
			}
			// A stream that passes 60% of the height wraps to 15%. With height 320, y restarts at
			// 48 after passing 192.
			if (this.waveStarts[i].y > Game.screenHeight * 0.6f) {
				this.waveStarts[i].y = (int) (Game.screenHeight * 0.15f);
			}
			this.wavePoints[i][this.pointCount] = new Point(
					this.waveStarts[i].x,
					this.waveStarts[i].y);
		}
		if (this.pointCount < 29) {
			this.pointCount++;
		} else {
			this.pointCount = 0;
		}
		if (this.waveStarts[0].y > Game.screenHeight * 0.6f) {
			for (int i = 0; i < 4; i++) {
				this.waveStarts[i].y = (int) (Game.screenHeight * 0.05f);
			}
		}
	}

	// Render
	public final void render(Graphics graphics) {
		if (Board.current.images.currentAnim == 2) {
			for (int i = 0; i < 4; i++) {
				// Only slots below the write index are drawn, so no unwritten null slot is read.
				// After the index wraps to 0, the trail restarts empty.
				for (int f = 0; f < this.pointCount; f++) {
					// Each dot is a 2 by 4 white rectangle.
					ImageSprite.fillRect(graphics, this.waveX
							+ this.wavePoints[i][f].x, this.wavePoints[i][f].y,
							2, 4, 255, 255, 255);
				}
			}
		}
	}

	// onCollide
	public final boolean onCollide(GameObject other) {
		return false;
	}

	// onAnimationEnd
	public final void onAnimationEnd() {
	}

	public final void onPress(int x, int y) {
	}

	public final void onRelease(int x, int y) {
	}

	public final void onDrag(int x, int y) {
	}

	public final void renderBack(Graphics g) {
	}

	public final void renderFront(Graphics graphics) {
	}
}
