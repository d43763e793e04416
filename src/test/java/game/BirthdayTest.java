/*
 * Drives the birthday scene through the emulator. A helper reopens the scene until a wanted object
 * type appears. Each test then checks one activity: a balloon that pops and is removed,
 * accessories whose third placement on the pet starts the screen fade, and a cake eaten by
 * dragging across it. A reflection helper reads private CakeGame fields.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import game.com.renderedideas.platform.PersistentStore;

import java.lang.reflect.Field;

import org.junit.Test;

public class BirthdayTest {

    /** Presses blow-candle, closing the scene between presses, until the scene holds type. */
    private static GameObject openBirthday(Class type) throws Exception {
        Emulator.room();
        // The room's right-hand buttons sit 9% of the width in from the right edge, and the
        // blow-candle button is at 30% of the height.
        final int right = Game.screenWidth - (int) (Game.screenWidth * 0.09f);
        // The scene that opens may vary, so the helper tries up to four times before failing.
        for (int i = 0; i < 4; i++) {
            Emulator.tap(right, (int) (Game.screenHeight * 0.3f));
            if (Emulator.find(type) != null) {
                return Emulator.find(type);
            }
            // Taps the bottom-left button, at 9% of the width and 95% of the height, to close the
            // wrong scene before pressing again.
            Emulator.tap((int) (Game.screenWidth * 0.09f), (int) (Game.screenHeight * 0.95f));
        }
        throw new AssertionError("no " + type);
    }

    /**
     * Reads a declared private field by name; it finds only fields declared on the owner's own
     * class, not inherited ones.
     */
    private static Object field(Object owner, String name) throws Exception {
        final Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void aTappedBalloonPopsAndIsGone() throws Exception {
        final ClickableAnimation balloon = (ClickableAnimation) openBirthday(ClickableAnimation.class);
        // The balloon's position is its bottom edge, so the tap lands 2 pixels below the top of
        // its frame.
        Emulator.tap(balloon.position.x, balloon.position.y - balloon.images.getFrameHeight() + 2);
        // The popped balloon stays in the scene until its removal, which the 500 ms run lets
        // happen.
        assertTrue(Emulator.inScene(balloon));
        Emulator.run(500);
        assertFalse(Emulator.inScene(balloon));
    }

    @Test
    public void threeAccessoriesOnThePetStartTheFade() throws Exception {
        openBirthday(Accessory.class);
        // Objects 2, 3 and 4 of the scene are taken to be the moustache, glasses and bow.
        final Accessory moustache = (Accessory) GameManager.objects.get(2);
        final Accessory glasses = (Accessory) GameManager.objects.get(3);
        final Accessory bow = (Accessory) GameManager.objects.get(4);
        Point target = Board.current.getHeadPoint();
        Emulator.drag(moustache.position.x, moustache.position.y, target.x, target.y);
        target = Board.current.getNosePoint();
        Emulator.drag(glasses.position.x, glasses.position.y, target.x, target.y);
        // After two placements, an update must still leave the fade off; only the third placement
        // and the update after it start it.
        Game.update();
        assertFalse(ScreenFade.fadeActive);
        target = Board.current.getBowPoint();
        Emulator.drag(bow.position.x, bow.position.y, target.x, target.y);
        assertTrue(moustache.held && glasses.held && bow.held);
        Game.update();
        assertTrue(ScreenFade.fadeActive);
    }

    @Test
    public void aDragOverACakeEatsIt() throws Exception {
        final CakeGame cakes = (CakeGame) openBirthday(CakeGame.class);
        // Slot 0 of the cakeX and cakeY arrays gives the first cake's centre.
        final int x = ((int[]) field(cakes, "cakeX"))[0];
        final int y = ((int[]) field(cakes, "cakeY"))[0];
        // A short drag from x - 1 to x + 1 crosses the centre, which is enough to eat the cake.
        Emulator.drag(x - 1, y, x + 1, y);
        assertTrue(((boolean[]) field(cakes, "eaten"))[0]);
        assertEquals("false", PersistentStore.readData("CAKE_TUTS"));
    }
}
