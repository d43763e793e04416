/*
 * Shows page images loaded from temp/<n>.png and slides between them, driven by keys, taps, cursor
 * releases and event ids. previousPage and nextPage load the target page, record slot origins and
 * set an animation flag. update then calls animateSlots each tick until the last slot has moved
 * one screen width. Leaving the page range in either direction switches to view 202; gestures are
 * enabled in the constructor and disabled in dispose.
 */
package game;

import game.com.renderedideas.platform.GameMIDlet;
import game.com.renderedideas.platform.ImageSprite;

import javax.microedition.lcdui.Graphics;

public final class PageViewer extends GameListener {

	// constants
	private static final int scrollStep = (int) (Game.screenWidth * 0.04);
	// assets
	private ImageSprite[] pageImages;
	private Point[] slotPositions;
	private Point[] slotOrigins;
	private ImageSprite closeButton;
	private Point closeButtonPos;
	private ImageSprite forwardButton;
	private Point forwardButtonPos;
	private int currentPage = 1;
	private boolean animatingBack;
	private boolean animatingForward;

	public PageViewer() {
		pageImages = new ImageSprite[1];
		loadPageImage(currentPage);
		closeButton = new ImageSprite("images/buttons/closeButton.png");
		forwardButton = new ImageSprite("images/buttons/forward.png");
		slotPositions = new Point[1];
		slotOrigins = new Point[1];
		for (int i = 0; i < slotPositions.length; i++) {
			slotPositions[i] = new Point(i * Game.screenWidth, 0);
			slotOrigins[i] = new Point(i * Game.screenWidth, 0);
		}
		// Placed one button height below the top edge at x 0; the forward button sits flush with
		// the bottom-right corner.
		closeButtonPos = new Point(0, closeButton.getHeight());
		forwardButtonPos = new Point(Game.screenWidth - forwardButton.getWidth(), Game.screenHeight - forwardButton.getHeight());
		GameMIDlet.instance.enableGestures();
	}

	@Override
	public final void keyPressed(int id) {
	 System.out.println("keyid pressed: " + id);
	 Cursor.keyPressed(id);
	 if (id == 101) {
	 previousPage();
	 } else if (id == 102) {
	 nextPage();
	 }
	}

	@Override
	public final void keyReleased(int id) {
		Cursor.keyReleased(id);
	 System.out.println("key released: " + id);
	 // Releasing key 103, 102 or 108 replays a tap at the cursor, so those keys can press the
	 // on-screen buttons.
	 if (id == 103 || id == 102 || id ==108) {
		 System.out.println("key released1");
		 if (Cursor.cursorPosition != null)
		 {
			 System.out.println("key released2");
			 pointerReleased(Cursor.cursorPosition.x, Cursor.cursorPosition.y);
		 }
	 }
	}

	@Override
	public final void pointerPressed(int x, int y) {
	}

	@Override
	public final void pointerReleased(int x, int y) {
		if (isInside(x, y, closeButton, closeButtonPos.x, closeButtonPos.y)) {
			previousPage();
		} else if (isInside(x, y, forwardButton, forwardButtonPos.x, forwardButtonPos.y)) {
			nextPage();
		}
	}

	@Override
	public final void pointerDragged(int pointerId, int x, int y) {
	}

	@Override
	public final void reset() {
		previousPage();
	}

	@Override
	public final void dispose() {
		GameMIDlet.instance.disableGestures();
		pageImages = null;
		slotPositions = null;
		slotOrigins = null;
		closeButton = null;
		closeButtonPos = null;
		forwardButton = null;
		forwardButtonPos = null;
	}

	@Override
	public final void update() {
		if (animatingForward) {
			animateSlots(-1);
		} else if (animatingBack) {
			animateSlots(1);
		}
		Cursor.update();
	}

	@Override
	public final void render(Graphics g, float dt) {
		for (int i = 0; i < pageImages.length; i++) {
			if (pageImages[i] != null) {
				ImageSprite.draw(g, pageImages[i], slotPositions[i].x, slotPositions[i].y);
			}
		}
		ImageSprite.draw(g, closeButton, closeButtonPos.x, closeButtonPos.y);
		// The forward button is drawn only while a later page exists; with a single slot, page 1
		// is the last, so it stays hidden.
		if (currentPage < pageImages.length) {
			ImageSprite.draw(g, forwardButton, forwardButtonPos.x, forwardButtonPos.y);
		}
		Cursor.render(g);
	}

	/**
	 * Copies current slot positions into the origins so the next slide's target is measured from
	 * where the slots now stand; both page methods call it before setting an animation flag.
	 */
	private void syncSlotOrigins() {
		for (int i = 0; i < slotOrigins.length; i++) {
			slotOrigins[i].x = slotPositions[i].x;
		}
	}

	// decrease currentPage by one and load its page image; leave the viewer when no page is left
	private void previousPage() {
		if (animatingForward || animatingBack)
			return;
		currentPage--;
		loadPageImage(currentPage);
		// From page 1 the count drops to 0, loadPageImage skips index -1, and the viewer is left
		// instead of animating.
		if (currentPage <= 0) {
			GameFlow.changeView(202);
		} else {
			syncSlotOrigins();
			animatingBack = true;
		}
	}

	// increase currentPage by one and load its page image; leave the viewer after the last page
	private void nextPage() {
		if (animatingForward || animatingBack)
			return;
		if (currentPage < pageImages.length) {
			currentPage++;
			loadPageImage(currentPage);
			syncSlotOrigins();
			animatingForward = true;
		} else {
			GameFlow.changeView(202);
		}
	}

	private static boolean isInside(final float x, final float y, final ImageSprite sprite, final float x1, final float y1) {
		// Strict bounds exclude the sprite's edges: for x1 10 and width 40, x 11 to 49 hit, while
		// 10 and 50 miss.
		return (x > x1 && y > y1 && x < x1 + sprite.getWidth() && y < y1 + sprite.getHeight());
	}

	// load the image of the given page
	private void loadPageImage(final int pageIndex) {
		final int index = pageIndex - 1;
		if (index < 0)
			return;
		pageImages[index] = new ImageSprite("temp/" + pageIndex + ".png");
	}

	private void animateSlots(final int direction) {
		for (int i = 0; i < slotPositions.length; i++) {
			// move the slot towards its target by scrollStep, without overshooting
			float current = slotPositions[i].x;
			// The target is one screen width from the origin in the given direction; with
			// screenWidth 240, scrollStep is 9, so a slot at 0 heading to -240 reaches -234 in 26
			// steps and the 27th, at -243, is clamped to -240.
			final float target = slotOrigins[i].x + direction * Game.screenWidth;
			if (current != target) {
				int sign = 1;
				if (target < current) {
					sign = -1;
				}
				current += scrollStep * sign;
				if (sign == 1 && current >= target || sign == -1 && current <= target) {
					current = target;
				}
			}
			slotPositions[i].x = (int) current;
			// Completion is judged by the last slot alone; once it reaches its target, both flags
			// clear, every page but the current one is released, and origins are resynced.
			if (slotPositions[slotPositions.length - 1].x == slotOrigins[slotPositions.length - 1].x + direction * Game.screenWidth) {
				// clear unused pages
				animatingForward = false;
				animatingBack = false;
				final int currentPageIndex = currentPage - 1;
				for (int j = 0; j < pageImages.length; j++) {
					if (j != currentPageIndex)
						pageImages[j] = null;
				}
				syncSlotOrigins();

			}
		}
	}

	public final void onEvent(int id) {
		// Event 118 advances and 119 goes back, matching the forward and close buttons.
		if (id == 118) {
			nextPage();
		} else if (id == 119) {
			previousPage();
		}
	}
}
