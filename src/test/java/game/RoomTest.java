/*
 * Checks that the room reacts to an old feeding time and reads a setting saved before the store is
 * recreated.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.com.renderedideas.platform.PersistentStore;

import org.junit.Test;

public class RoomTest {

    @Test
    public void anOldFeedTimeRaisesTheWarningThenTheAlarm() throws Exception {
        Emulator.start();
        // 25 minutes in the past.
        PersistentStore.saveData("lastFeedTime", Long.toString(System.currentTimeMillis() - 25 * 60 * 1000L));
        GameFlags.feedWarned = false;
        final GameFlags room = Emulator.room();
        room.update();
        assertTrue(GameFlags.feedWarned);
        // The first update sets the warning and leaves the pet on animation 0; the second must
        // switch it to animation 6.
        assertEquals(0, Board.current.images.currentAnim);
        room.update();
        assertEquals(6, Board.current.images.currentAnim);
    }

    @Test
    public void aValueSavedByOneStartIsReadByTheNext() throws Exception {
        Emulator.start();
        PersistentStore.saveData("catListemTime", "7000");
        GameFlags.listenTime = 5000;
        // A new PersistentStore acts as the next start, and the room must load 7000 over the 5000
        // set in memory.
        new PersistentStore();
        Emulator.room();
        assertEquals(7000, GameFlags.listenTime);
    }
}
