/*
 * Routes platform calls to whichever GameListener is stored in currentCanvas: frame updates,
 * painting, keys, pointer events, swipes and the back key are forwarded to it. When no screen is
 * set, each entry point prints a message and does nothing else. The constructor stores the screen
 * size in static fields that other classes use for layout, plays a click sound and checks whether
 * an id is already stored. Until that id exists, key and pointer presses are appended to a text
 * buffer, which is hashed and saved once it is long enough.
 */
package game;

import game.com.renderedideas.platform.Sound;
import game.com.renderedideas.platform.GameMIDlet;
import game.com.renderedideas.platform.PersistentStore;
import game.com.renderedideas.platform.Utility;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;

public final class Game
{
    public static int screenHeight;
    public static int screenWidth;
    /**
     * Receives every forwarded call. It is not assigned in this class, so each dispatcher checks
     * it for null before using it.
     */
    public static GameListener currentCanvas;

    /**
     * True once a UUID entry was found in the store or has been built by recordKeyCode. While it
     * is false, presses keep growing keyBuffer.
     */
    private static boolean uuidReady = false;
    private static String keyBuffer = "";
    private static String uuid = "";

    public Game()
    {
        // Other classes scale their layout by these static fields, so they read 0 until this
        // constructor has run.
        screenWidth = GameMIDlet.instance.getWidth();
        screenHeight = GameMIDlet.instance.getHeight();
        new Sound(100, "/Audio/click.wav", 1).play();
        final String property = System.getProperty("supports.mixing");
        if (property != null)
        {
            property.trim().toLowerCase().equals("true");
        }
        // A stored UUID entry that is not null turns off id building in recordKeyCode for the rest
        // of the run.
        uuidReady = PersistentStore.readData("UUID") != null;
    }

    public static void update()
    {
        // Exceptions thrown by the screen are caught and printed here, so they do not propagate to
        // the caller of update.
        try
        {
            if (Game.currentCanvas != null)
            {
                Game.currentCanvas.update();
            }
            else
            {
                System.out.println("Game.update:->currentCanvas null");
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public static void paint(final Graphics graphics, final float n)
    {
        try
        {
            if (Game.currentCanvas != null)
            {
                Game.currentCanvas.render(graphics, n);
            }
            else
            {
                System.out.println("Game.paint:->currentCanvas null");
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Nothing is forwarded on pause or resume; these only report when no screen is set.
     */
    public static void pause()
    {
        if (Game.currentCanvas == null)
        {
            System.out.println("Game.pause:->currentCanvas null");
        }
    }

    public static void resume()
    {
        if (Game.currentCanvas == null)
        {
            System.out.println("Game.resume:->currentCanvas null");
        }
    }

    public final void keyPressed(final int n)
    {
        if (Game.currentCanvas != null)
        {
            Game.currentCanvas.keyPressed(n);
        }
        else
        {
            System.out.println("Game.keyPressed:->currentCanvas null");
        }
        // Every key press also feeds the id buffer, whether or not a screen is set.
        recordKeyCode(n, n);
    }

    public static void keyReleased(final int n)
    {
        if (Game.currentCanvas != null)
        {
            Game.currentCanvas.keyReleased(n);
        }
        else {
            System.out.println("Game.keyReleased:->currentCanvas null");
        }
    }

    public static void keyRepeated(final int n)
    {
        if (Game.currentCanvas == null)
        {
            System.out.println("Game.keyRepeated:->currentCanvas null");
        }
    }

    public static void pointerDragged(final int n, final int n2, final int n3)
    {
        if (Game.currentCanvas != null)
        {
            Game.currentCanvas.pointerDragged(n, n2, n3);
        }
        else {
            System.out.println("Game.pointerDragged:->currentCanvas null");
        }
    }

    /**
     * Only the coordinates are passed on, to the screen and to the id buffer; the first argument
     * is dropped.
     */
    public final void pointerPressed(final int n, final int n2, final int n3)
    {
        if (Game.currentCanvas != null)
        {
            Game.currentCanvas.pointerPressed(n2, n3);
        }
        else {
            System.out.println("Game.pointerPressed:->currentCanvas null");
        }
        recordKeyCode(n2, n3);
    }

    public static void pointerReleased(final int n, final int n2, final int n3)
    {
        if (Game.currentCanvas != null)
        {
            Game.currentCanvas.pointerReleased(n2, n3);
        }
        else {
            System.out.println("Game.pointerReleased:->currentCanvas null");
        }
    }

    /**
     * GestureHandler delivers its swipe codes here, and they reach the screen through onEvent.
     */
    public static void handleSwipe(final int n)
    {
        if (Game.currentCanvas != null)
        {
            Game.currentCanvas.onEvent(n);
        }
        else
        {
            System.out.println("Game.handleSwipe:->currentCanvas null");
        }
    }

    /**
     * The back key is mapped to the screen's reset method.
     */
    public static void onBackKey()
    {
        if (Game.currentCanvas != null)
        {
            Game.currentCanvas.reset();
        }
        else
        {
            System.out.println("Game.onBackKey:->currentCanvas null");
        }
    }

    /**
     * Nothing is forwarded; the method only prints when no screen is set.
     */
    public static void onCustomEvent(final double n, final double n2, final double n3, final double n4, final double n5)
    {
        if (Game.currentCanvas == null)
        {
            System.out.println("Game.onBackKey:->currentCanvas null");
        }
    }

    public static void commandAction(final Command command)
    {
        if (Game.currentCanvas == null)
        {
            System.out.println("Game.commandAction:->currentCanvas null");
        }
    }

    // Builds a stored id from the first input values until enough have been collected
    private static void recordKeyCode(final int n, final int n2)
    {
        if (!Game.uuidReady)
        {
            // Both ints are appended as decimal text, so a press at (120, 45) adds "12045" to the
            // buffer.
            Game.keyBuffer = Game.keyBuffer + n + n2;
        }
        // With presses at (120, 45), the buffer holds 5, then 10, then 15 characters. The third
        // press passes the 13-character limit, so the buffer is hashed, saved under UUID and the
        // flag is set, and later calls do nothing.
        if (!Game.uuidReady && Game.keyBuffer.length() > 13)
        {
            uuid = Utility.hash(Game.keyBuffer);
            Game.uuidReady = true;
            PersistentStore.saveData("UUID", Game.uuid);
        }
    }

    public static void showMenu()
    {
        // The menu is shown by switching GameFlow to view 202.
        GameFlow.changeView(202);
    }
}
