/*
 * Opens the main menu, the credits and the help through GameFlow.changeView, and checks the
 * listen-time entry, the key cursor, the outgoing links and the page views. Dialogs are answered
 * by Emulator.answer on its own thread, and links are read back from Emulator.requests. Button
 * positions come from sprite widths and fractions of the screen height, so they follow the menu's
 * layout.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.com.renderedideas.platform.ImageSprite;
import game.com.renderedideas.platform.PersistentStore;

import java.lang.reflect.Field;

import org.junit.Test;

public class MenuTest {

    private static MainMenu openMenu() throws Exception {
        Emulator.start();
        GameFlow.changeView(202);
        return (MainMenu) Game.currentCanvas;
    }

    /** The menu's right column at the given height (the timer is at 10%). */
    private static int rightX() {
        // Sits in from the right edge by 60% of the twitter button sprite's width.
        return Game.screenWidth - (int) (new ImageSprite("images/menuButtons/twitter.png").getWidth() * 0.6f);
    }

    private static void enterListenTime(String[] answers) throws Exception {
        Emulator.tap(rightX(), (int) (Game.screenHeight * 0.1f));
        // The answerer polls for the dialog, so it can start before the update that brings the
        // dialog up; join waits until every answer is given.
        final Thread answer = Emulator.answer(answers);
        Game.update();
        answer.join();
    }

    @Test
    public void theListenTimeTakesFiveToTenSecondsAndRefusesTheRest() throws Exception {
        openMenu();
        // 7 seconds are kept as 7000 ms, both in memory and under the store key catListemTime.
        enterListenTime(new String[] { "7" });
        assertEquals(7000, GameFlags.listenTime);
        assertEquals("7000", PersistentStore.readData("catListemTime"));
        // Both 12 and abc are refused, each followed by a message answered with ok, and the value
        // stays 7000.
        enterListenTime(new String[] { "12", "ok" });
        assertEquals(7000, GameFlags.listenTime);
        enterListenTime(new String[] { "abc", "ok" });
        assertEquals(7000, GameFlags.listenTime);
    }

    @Test
    public void keysMoveTheCursorAndSelectClicksOnce() throws Exception {
        openMenu();
        // Resets the cursor so that the start position read below is known.
        Cursor.init();
        final int x = Cursor.cursorPosition.x;
        final int y = Cursor.cursorPosition.y;
        // Each key is pressed, given one update, then released; together the two keys must move
        // the cursor right and up.
        Emulator.midlet.gameCanvas.input.keyPressed(117);
        Game.update();
        Game.keyReleased(117);
        Emulator.midlet.gameCanvas.input.keyPressed(105);
        Game.update();
        Game.keyReleased(105);
        Game.update();
        assertTrue(Cursor.cursorPosition.x > x);
        assertTrue(Cursor.cursorPosition.y < y);

        // More games, in the left column at 70% of the height.
        Cursor.cursorPosition.x = (int) (new ImageSprite("images/menuButtons/back.png").getWidth() * 0.6f);
        Cursor.cursorPosition.y = (int) (Game.screenHeight * 0.7f);
        // Cleared so that only the link from this select is counted.
        Emulator.requests.removeAllElements();
        Emulator.midlet.gameCanvas.input.keyPressed(108);
        Game.keyReleased(108);
        // One press and release must request the link exactly once.
        assertEquals(1, Emulator.requests.size());
        assertEquals("http://www.example-studio.example/moreapps.php", Emulator.requests.elementAt(0));
    }

    @Test
    public void feedbackIsSentAsAMailtoLinkWithEachByteEscaped() throws Exception {
        openMenu();
        Emulator.requests.removeAllElements();
        // The text has ASCII, a two-byte and a four-byte UTF-8 character; the expected link
        // escapes the space as %20 and each byte of the other two as %XX.
        final Thread answer = Emulator.answer(new String[] { "Hi \u00e9\ud83d\ude00" });
        // The left column at half the height.
        Emulator.tap((int) (new ImageSprite("images/menuButtons/back.png").getWidth() * 0.6f), (int) (Game.screenHeight * 0.5f));
        answer.join();
        assertEquals("mailto:?body=Hi%20%C3%A9%F0%9F%98%80", Emulator.requests.elementAt(0));
    }

    @Test
    public void creditsShowTheMidletsPropertiesInPanels() throws Exception {
        Emulator.start();
        GameFlow.changeView(203);
        final RoomView credits = (RoomView) Game.currentCanvas;
        final Field text = UpperCaseLabel.class.getDeclaredField("upperText");
        text.setAccessible(true);
        assertEquals("PET", text.get(credits.getPanel(0).getChild(0)));
        assertEquals("1.0", text.get(credits.getPanel(2).getChild(0)));
        // Panel 1 must start where panel 0 ends, with no gap between them.
        assertEquals(credits.getPanel(0).getBottom(), credits.getPanel(1).getTop(), 0f);
        assertTrue(credits.getPanel(1).getTop() > credits.getPanel(0).getTop());
        // Going back from the credits must return to the menu.
        Game.onBackKey();
        assertTrue(Game.currentCanvas instanceof MainMenu);
    }

    @Test
    public void aSwipeTurnsTheHelpPage() throws Exception {
        Emulator.start();
        GameFlow.changeView(204);
        assertTrue(Game.currentCanvas instanceof PageViewer);
        // Swipe code 118 must lead from the page viewer back to the menu.
        Game.handleSwipe(118);
        assertTrue(Game.currentCanvas instanceof MainMenu);
    }
}
