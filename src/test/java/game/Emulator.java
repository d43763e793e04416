/*
 * Boots the game once per JVM inside MicroEmulator, with a display that draws nothing, an
 * in-memory record store and application properties read from the pet JAD file, then offers
 * helpers that the tests use to drive it. start builds the emulator context and swaps
 * MIDletBridge's MicroEmulator for one that answers properties from the JAD and records each
 * platformRequest URL in requests. It then runs startApp and destroyApp and answers the first
 * alert. The other helpers act on the static midlet and on Game directly: answer closes dialogs
 * from a background thread, run loops Game.update, tap and drag feed pointer events, and find,
 * inScene and room inspect or rebuild the scene. All of this state is static and shared across
 * tests, so each test sees what earlier tests left behind.
 */
package game;

import game.com.renderedideas.platform.GameMIDlet;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.MicroEmulator;
import org.microemu.RecordStoreManager;
import org.microemu.app.Common;
import org.microemu.app.launcher.Launcher;
import org.microemu.app.ui.DisplayRepaintListener;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.MutableImage;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Starts the game in this JVM on MicroEmulator's default device, RMS in memory, with the
 * properties of src/main/jad/pet.jad. The game loop is stopped: tests drive Game themselves.
 */
public class Emulator extends GameMIDlet {
    /**
     * Every URL passed to platformRequest, in call order; tests clear it before the action they
     * check.
     */
    static final Vector requests = new Vector();
    /**
     * Each sensor reading as {x, y, z, min, max}, logged before the game handles it.
     */
    static final Vector readings = new Vector();
    /**
     * Set by the first start; its null check is what makes start run only once.
     */
    static Emulator midlet;
    /**
     * Game.currentCanvas right after startApp, kept before destroyApp and the alert answer change
     * the view.
     */
    static GameListener startView;

    /**
     * Synchronized so two callers cannot both see midlet as null and boot twice.
     */
    public static synchronized void start() throws Exception {
        if (midlet != null) {
            return;
        }
        // A one-element array lets the anonymous context return a display that is created after
        // it, because J2SEDeviceDisplay needs the context in its constructor.
        final DeviceDisplay[] display = new DeviceDisplay[1];
        final InputMethod input = new J2SEInputMethod();
        final FontManager fonts = new J2SEFontManager();
        // Discards repaints and has no image, so nothing is drawn anywhere.
        final DisplayComponent screen = new DisplayComponent() {
            public void addDisplayRepaintListener(DisplayRepaintListener l) { }
            public void removeDisplayRepaintListener(DisplayRepaintListener l) { }
            public MutableImage getDisplayImage() { return null; }
            public void repaintRequest(int x, int y, int width, int height) { }
        };
        final EmulatorContext context = new EmulatorContext() {
            public DisplayComponent getDisplayComponent() { return screen; }
            public InputMethod getDeviceInputMethod() { return input; }
            public DeviceDisplay getDeviceDisplay() { return display[0]; }
            public FontManager getDeviceFontManager() { return fonts; }
            public InputStream getResourceAsStream(String name) { return Emulator.class.getResourceAsStream(name); }
            public boolean platformRequest(String url) { return false; }
        };
        display[0] = new J2SEDeviceDisplay(context);
        // The --rms memory argument keeps record stores in memory, so they vanish with the JVM.
        new Common(context).initParams(new ArrayList(Arrays.asList(new String[] { "--rms", "memory" })),
                new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
        // The MicroEmulator that Common just installed; the replacement below hands record stores,
        // launcher and resources to it.
        final MicroEmulator common = MIDletBridge.getMicroEmulator();
        final Properties jad = new Properties();
        // A relative path, so tests must run with the project root as working directory.
        jad.load(new FileInputStream("src/main/jad/pet.jad"));
        MIDletBridge.setMicroEmulator(new MicroEmulator() {
            public RecordStoreManager getRecordStoreManager() { return common.getRecordStoreManager(); }
            public Launcher getLauncher() { return common.getLauncher(); }
            // Application properties come only from the JAD file; the credits test reads name and
            // version through this.
            public String getAppProperty(String key) { return jad.getProperty(key); }
            public InputStream getResourceAsStream(String name) { return common.getResourceAsStream(name); }
            // Destroy calls are no-ops, so the MIDlet context outlives the destroyApp call below.
            public void notifyDestroyed(MIDletContext c) { }
            public void destroyMIDletContext(MIDletContext c) { }
            // Every permission check returns 1.
            public int checkPermission(String permission) { return 1; }
            // Records the URL and returns false, meaning the MIDlet need not exit; tests read
            // requests to see the links and mail that were opened.
            public boolean platformRequest(String url) { requests.addElement(url); return false; }
        });
        midlet = new Emulator();
        midlet.startApp();
        startView = Game.currentCanvas;
        // Called right after startApp, once startView is captured, so tests drive updates
        // themselves.
        midlet.destroyApp(true);
        // Without a sensor the game says so: the start ends when that alert is answered.
        answer(new String[] { "ok" }).join();
        // A short pause so work set off by the answered alert settles before the first test acts.
        Thread.sleep(100);
    }

    /**
     * Overrides the sensor callback only to log the reading; the game still handles it through
     * super.
     */
    public void dataReceived(double x, double y, double z, double min, double max) {
        readings.addElement(new double[] { x, y, z, min, max });
        super.dataReceived(x, y, z, min, max);
    }

    /**
     * What the LCDUI Display for the midlet shows now, or null before anything is set.
     */
    static Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    /**
     * Answers the next dialogs in turn, on a thread of its own: a TextBox, or a Form's first
     * field, gets the answer as its text and OK; otherwise "no" chooses Cancel and anything else OK.
     */
    static Thread answer(final String[] answers) {
        // Runs apart from the caller so that the caller can trigger the dialog afterwards; callers
        // join the returned thread to wait for all answers.
        final Thread thread = new Thread() {
            public void run() {
                Displayable last = null;
                for (int i = 0; i < answers.length; i++) {
                    Displayable d = current();
                    // Each answer waits up to 500 polls of 10 ms, about 5 s, for a screen that is
                    // neither null, the game canvas nor the dialog just answered, so two answers
                    // never land on the same screen.
                    for (int wait = 0; wait < 500 && (d == null || d == midlet.gameCanvas || d == last); wait++) {
                        sleepFor(10);
                        d = current();
                    }
                    if (d instanceof TextBox) {
                        ((TextBox) d).setString(answers[i]);
                    } else if (d instanceof Form) {
                        ((TextField) ((Form) d).get(0)).setString(answers[i]);
                    }
                    // The command's label is empty and only its type matters: CANCEL for "no" and
                    // OK for everything else, text answers included.
                    midlet.commandAction(new Command("", "no".equals(answers[i]) ? Command.CANCEL : Command.OK, 1), d);
                    // Remembering d makes the next answer wait for a new screen.
                    last = d;
                }
            }
        };
        thread.start();
        return thread;
    }

    /**
     * An interrupt just ends this sleep early; the interrupt flag is not restored.
     */
    static void sleepFor(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
        }
    }

    /** Runs the game's updates for about the given time. */
    static void run(long millis) {
        // The do-while runs at least one update even for 0 ms, and each pass sleeps 20 ms, so 200
        // ms gives about 10 updates.
        final long end = System.currentTimeMillis() + millis;
        do {
            Game.update();
            sleepFor(20);
        } while (System.currentTimeMillis() < end);
    }

    static void tap(int x, int y) {
        // The press goes through the canvas input object while the release calls Game directly,
        // both with pointer id 0.
        midlet.gameCanvas.input.pointerPressed(0, x, y);
        Game.pointerReleased(0, x, y);
    }

    static void drag(int fromX, int fromY, int toX, int toY) {
        midlet.gameCanvas.input.pointerPressed(0, fromX, fromY);
        // Four steps of a quarter of the way each, ending exactly on the target; integer division
        // truncates, so going from 0 to 10 gives 2, 5, 7 and 10.
        for (int i = 1; i <= 4; i++) {
            Game.pointerDragged(0, fromX + (toX - fromX) * i / 4, fromY + (toY - fromY) * i / 4);
        }
        Game.pointerReleased(0, toX, toY);
    }

    /**
     * Compares by identity, so an equal but different object does not count.
     */
    static boolean inScene(Object object) {
        for (int i = 0; i < GameManager.objects.size(); i++) {
            if (GameManager.objects.get(i) == object) {
                return true;
            }
        }
        return false;
    }

    /** The scene's first object of the given class, or null. */
    static GameObject find(Class type) {
        // Scans in scene order, so the first match wins, and subclasses of type match too.
        for (int i = 0; i < GameManager.objects.size(); i++) {
            if (type.isInstance(GameManager.objects.get(i))) {
                return (GameObject) GameManager.objects.get(i);
            }
        }
        return null;
    }

    /** A new room, as the splash or the menu opens it. */
    static GameFlags room() throws Exception {
        // start does nothing after its first call, so the new room comes from the view change
        // alone.
        start();
        GameFlow.changeView(201);
        return (GameFlags) Game.currentCanvas;
    }
}
