/*
 * Checks that the first view is the splash and that about 3.2 s of updates lead to the room with
 * the pet's frames loaded.
 */
package game;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

    @Test
    public void splashLeadsToTheRoom() throws Exception {
        Emulator.start();
        assertTrue(Emulator.startView instanceof SplashScreen);
        Emulator.run(3200);
        assertTrue(Game.currentCanvas instanceof GameFlags);
        assertTrue(Board.current.images.frameGroups[0].length > 0);
    }
}
