package game.com.renderedideas.platform;

import game.BaseTask;
import game.Game;
import game.GameFlow;
import game.GestureSupport;
import game.IapService;
import game.MainCanvas;
import game.MultiTouchSupport;
import game.PageTracker;
import game.RecordStorage;
import game.Service;
import game.SoundManager;

import java.util.Random;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * The start of the game: builds the store, the canvas and Game, starts the device probes and runs
 * the loop that hands input to Game, updates and paints it.
 */
public class GameMIDlet extends MIDlet implements Runnable, CommandListener {

	public static GameMIDlet instance;
	public static boolean iap;
	public static PageTracker tracker;

	public Random random = new Random();
	public PlatformCanvas gameCanvas;

	private boolean running;
	private final Object dialogLock = new Object();
	private Command answer;

	public GameMIDlet() {
		instance = this;
	}

	protected void startApp() {
		// startApp runs again after a pause. A canvas that already exists means resume, not a
		// second start.
		if (gameCanvas != null) {
			Game.resume();
			return;
		}
		// Built first, so PersistentStore.saveData and readData work for everything that follows.
		new PersistentStore();
		gameCanvas = new PlatformCanvas();
		Display.getDisplay(this).setCurrent(gameCanvas);
		tracker = new PageTracker();
		gameCanvas.input = new Game();
		SoundManager.init();
		GameFlow.initGame();
		startProbes();
		running = true;
		// The loop gets its own thread, so startApp returns.
		new Thread(this).start();
	}

	/**
	 * Each probe logs whether its API was found; a missing one is skipped.
	 */
	private void startProbes() {
		System.out.println("Multitouch API: " + MultiTouchSupport.init());
		System.out.println("Gesture API: " + GestureSupport.isAvailable());
		System.out.println("Backlight API: " + Service.init());
		System.out.println("Sensor API: " + BaseTask.init());
		// Blinking and the sensor start only when their probe created an instance.
		if (Service.instance != null)
			Service.instance.startBlinking();
		if (BaseTask.instance != null)
			BaseTask.instance.startSensor();
		try {
			IapService.createProvider();
		} catch (ClassNotFoundException e) {
			System.out.println(e.getMessage());
		}
		// MainCanvas is built only when iap is still false at this point.
		if (!iap)
			new MainCanvas();
	}

	public void run() {
		while (running) {
			long start = System.currentTimeMillis();
			gameCanvas.dispatchEvents();
			Game.update();
			gameCanvas.repaint();
			gameCanvas.serviceRepaints();
			// Aims at one pass per 40 ms: a 15 ms pass sleeps 25 ms. A pass that runs over still
			// sleeps 1 ms.
			long wait = 40 - (System.currentTimeMillis() - start);
			Utility.sleep(wait > 0 ? wait : 1);
		}
	}

	protected void pauseApp() {
		Game.pause();
	}

	protected void destroyApp(boolean unconditional) {
		// The loop ends after its current pass.
		running = false;
		if (Service.instance != null)
			Service.instance.stopBlinking();
	}

	public int getWidth() {
		return gameCanvas.getWidth();
	}

	public int getHeight() {
		return gameCanvas.getHeight();
	}

	public boolean isTouchSupported() {
		return gameCanvas.hasPointerEvents();
	}

	public void dataReceived(double x, double y, double z, double min, double max) {
		Game.onCustomEvent(x, y, z, min, max);
	}

	public void enableGestures() {
		GestureSupport.isAvailable();
	}

	public void disableGestures() {
		if (GestureSupport.instance != null)
			GestureSupport.instance.release();
	}

	/**
	 * Asks for a line of text and waits for it.
	 */
	public String getUserInput(String prompt) {
		// The box holds at most 10 characters of any kind.
		TextBox box = new TextBox(prompt, "", 10, TextField.ANY);
		box.addCommand(new Command("OK", Command.OK, 1));
		showDialog(box);
		// Returns the box text whichever command closed it.
		return box.getString();
	}

	/**
	 * Send hands the text on as a mailto: link; Back returns to the game.
	 */
	public void showFeedbackForm() {
		Form form = new Form("Feedback");
		TextField field = new TextField("Feedback", "", 500, TextField.ANY);
		form.append(field);
		form.addCommand(new Command("Send", Command.OK, 1));
		form.addCommand(new Command("Back", Command.BACK, 1));
		// The text is encoded before it becomes part of the mailto: link.
		if (showDialog(form).getCommandType() == Command.OK)
			Utility.openUrl("mailto:?body=" + RecordStorage.encode(field.getString()));
	}

	/**
	 * Shows the dialog, blocks the calling thread until one of its commands is chosen, puts the
	 * canvas back and returns that command. Dialogs from several threads wait their turn.
	 */
	public synchronized Command showDialog(Displayable dialog) {
		// wait releases dialogLock but not the method's lock on this. commandAction can answer,
		// while other showDialog callers stay queued.
		synchronized (dialogLock) {
			// Cleared so that an answer left from an earlier dialog cannot end this one.
			answer = null;
			dialog.setCommandListener(this);
			Display.getDisplay(this).setCurrent(dialog);
			// Loops so that an interrupt or a spurious wakeup goes back to waiting until a command
			// arrives.
			while (answer == null) {
				try {
					dialogLock.wait();
				} catch (InterruptedException e) {
				}
			}
			Display.getDisplay(this).setCurrent(gameCanvas);
			return answer;
		}
	}

	/**
	 * Stores the chosen command and wakes the thread blocked in showDialog.
	 */
	public void commandAction(Command command, Displayable displayable) {
		synchronized (dialogLock) {
			answer = command;
			dialogLock.notifyAll();
		}
	}
}
