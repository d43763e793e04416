package game.com.renderedideas.platform;

import game.Game;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The full-screen canvas. It paints the current view and queues the device's key and pointer
 * events, which the game loop hands to Game between updates.
 */
public final class PlatformCanvas extends Canvas {

	private static final int KEY_PRESSED = 0, KEY_RELEASED = 1, KEY_REPEATED = 2, POINTER_PRESSED = 3,
			POINTER_DRAGGED = 4, POINTER_RELEASED = 5, BACK = 6;

	public Game input;
	/**
	 * The UI thread adds events here, and the loop thread removes them. Vector's methods are
	 * synchronized.
	 */
	private final Vector events = new Vector();

	PlatformCanvas() {
		setFullScreenMode(true);
	}

	protected void paint(Graphics g) {
		Game.paint(g, 0);
	}

	/**
	 * The game's code for a device key: 101 and 102 turn pages, 105, 107, 109 and 111 (keys 2, 4, 6
	 * and 8) and 114 to 117 (the arrows) move the cursor, 108 (key 5) and 103 (fire) select. The
	 * right soft key and clear are back (-1); other keys give 0.
	 */
	int gameKey(int keyCode) {
		switch (keyCode) {
		case KEY_NUM1:
			return 101;
		case KEY_NUM3:
			return 102;
		case KEY_NUM2:
			return 105;
		case KEY_NUM4:
			return 107;
		case KEY_NUM5:
			return 108;
		case KEY_NUM6:
			return 109;
		case KEY_NUM8:
			return 111;
		case -7:
		case -8:
			return -1;
		}
		try {
			// getGameAction may throw IllegalArgumentException for a key with no game action. Such
			// a key gives 0.
			switch (getGameAction(keyCode)) {
			case UP:
				return 114;
			case DOWN:
				return 115;
			case LEFT:
				return 116;
			case RIGHT:
				return 117;
			case FIRE:
				return 103;
			}
		} catch (IllegalArgumentException e) {
		}
		return 0;
	}

	private void post(int kind, int a, int b) {
		events.addElement(new int[] { kind, a, b });
	}

	private void postKey(int kind, int keyCode) {
		int code = gameKey(keyCode);
		// Back is posted on press only. Its release and repeats are dropped, as are keys that map
		// to 0.
		if (code == -1 && kind == KEY_PRESSED)
			post(BACK, 0, 0);
		else if (code > 0)
			post(kind, code, 0);
	}

	protected void keyPressed(int keyCode) {
		postKey(KEY_PRESSED, keyCode);
	}

	protected void keyReleased(int keyCode) {
		postKey(KEY_RELEASED, keyCode);
	}

	protected void keyRepeated(int keyCode) {
		postKey(KEY_REPEATED, keyCode);
	}

	protected void pointerPressed(int x, int y) {
		post(POINTER_PRESSED, x, y);
	}

	protected void pointerDragged(int x, int y) {
		post(POINTER_DRAGGED, x, y);
	}

	protected void pointerReleased(int x, int y) {
		post(POINTER_RELEASED, x, y);
	}

	/**
	 * Hands the queued events to Game in the order they came, on the calling (game loop) thread.
	 */
	void dispatchEvents() {
		// Takes from the front until the queue is empty, so events posted during the dispatch are
		// handled in this same call.
		while (!events.isEmpty()) {
			int[] e = (int[]) events.elementAt(0);
			events.removeElementAt(0);
			try {
				switch (e[0]) {
				case KEY_PRESSED:
					input.keyPressed(e[1]);
					break;
				case KEY_RELEASED:
					Game.keyReleased(e[1]);
					break;
				case KEY_REPEATED:
					Game.keyRepeated(e[1]);
					break;
				case POINTER_PRESSED:
					// Pointer events carry pointer id 0.
					input.pointerPressed(0, e[1], e[2]);
					break;
				case POINTER_DRAGGED:
					Game.pointerDragged(0, e[1], e[2]);
					break;
				case POINTER_RELEASED:
					Game.pointerReleased(0, e[1], e[2]);
					break;
				case BACK:
					Game.onBackKey();
					break;
				}
			} catch (Exception ex) {
				// A failing handler is printed, and the rest of the queue still runs.
				ex.printStackTrace();
			}
		}
	}
}
