/*
 * Drives the kitchen from a new room with taps and drags at screen fractions, and checks how the
 * breads, stuffing, plate, oven and pet respond. openKitchen taps the left side at 60% of the
 * height and expects game state 4. fillThePlateAndOpenTheOven puts the bread and the stuffing on
 * the plate and drags the plate to the oven. The tests read scene objects by their index in
 * GameManager.objects, so they depend on the order in which the kitchen scene adds them.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import game.com.renderedideas.platform.PersistentStore;

import java.lang.reflect.Field;

import org.junit.Test;

public class KitchenTest {

    private static GameFlags openKitchen() throws Exception {
        final GameFlags room = Emulator.room();
        Emulator.tap((int) (Game.screenWidth * 0.09f), (int) (Game.screenHeight * 0.6f));
        assertEquals(4, GameFlags.gameState);
        return room;
    }

    /** A point of the plate's drop zone. */
    private static void dropOnPlate(GameObject item) {
        // Aims at the horizontal middle, 20 pixels above the bottom edge.
        Emulator.drag(item.position.x, item.position.y, Game.screenWidth / 2, Game.screenHeight - 20);
    }

    private static int ovenX() {
        return (int) (Game.screenWidth * 0.8f);
    }

    private static int ovenY() {
        return (int) (Game.screenHeight * 0.6f);
    }

    /** The recipe's first bread and stuffing on the plate, and the plate on the oven. */
    private static void fillThePlateAndOpenTheOven(Enemy bread) {
        // Object 4 of the scene is taken to be the stuffing.
        final DraggableItem stuffing = (DraggableItem) GameManager.objects.get(4);
        dropOnPlate(bread);
        assertTrue(bread.held);
        final Point fridge = GameManager.layout.fridgePoint;
        // Taps 5 pixels below the fridge point, and that tap must turn tutorial mode on.
        Emulator.tap(fridge.x, fridge.y + 5);
        assertTrue(GameFlags.tutorialMode);
        dropOnPlate(stuffing);
        assertTrue(stuffing.held);
        // About 10 updates let the filled plate complete the level.
        Emulator.run(200);
        assertTrue(TutorialController.levelComplete);

        final Point plate = GameManager.layout.ovenPoint;
        // Drags from the oven point to 80% of the width and 60% of the height, and that drag must
        // open the oven.
        Emulator.drag(plate.x, plate.y, ovenX(), ovenY());
        assertTrue(TutorialController.ovenOpen);
    }

    @Test
    public void cookTheRecipeAndFeedThePet() throws Exception {
        // Taken before feeding, so the saved lastFeedTime can be checked to be no older than it.
        final long start = System.currentTimeMillis();
        openKitchen();
        final Enemy bread = (Enemy) GameManager.objects.get(1);
        fillThePlateAndOpenTheOven(bread);
        // 80 updates give the oven time before the tap that must mark it done.
        for (int i = 0; i < 80; i++) {
            Game.update();
        }
        Emulator.tap(ovenX(), ovenY());
        assertTrue(TutorialController.ovenDone);
        Game.update();

        // Drops the bread at the middle of the pet board's width and a third of its height.
        Emulator.drag(bread.position.x, bread.position.y, Board.current.position.x + Board.current.images.getFrameWidth() / 2,
                Board.current.position.y + Board.current.images.getFrameHeight() / 3);
        assertEquals(3, Board.current.images.currentAnim);
        Game.update();
        // lastFeedTime is stored as decimal milliseconds.
        assertTrue(Long.parseLong(PersistentStore.readData("lastFeedTime")) >= start);
        assertFalse(TutorialController.levelComplete);
        assertFalse(Emulator.inScene(bread));
    }

    @Test
    public void afterAMissedOvenHandleTheNextBreadCanBeDragged() throws Exception {
        openKitchen();
        final Enemy bread = (Enemy) GameManager.objects.get(1);
        final Enemy next = (Enemy) GameManager.objects.get(2);
        final Enemy wrong = (Enemy) GameManager.objects.get(3);
        fillThePlateAndOpenTheOven(bread);
        final int first = Level.currentStep;
        // Updates until the level step changes, at most 200 times, with the oven never tapped.
        for (int i = 0; i < 200 && Level.currentStep == first; i++) {
            Game.update();
        }
        assertFalse(Emulator.inScene(bread));

        dropOnPlate(next);
        assertTrue(next.held);
        // Once held, the next bread must sit at the oven point's x.
        assertEquals(GameManager.layout.ovenPoint.x, next.position.x);
        final int wrongX = wrong.position.x;
        dropOnPlate(wrong);
        // The wrong bread must stay where it was and must not be held.
        assertEquals(wrongX, wrong.position.x);
        assertFalse(wrong.held);
    }

    @Test
    public void theTutorialHandShowsTheStuffingTheWayToThePlate() throws Exception {
        openKitchen();
        MainMenu.tutorialActive = true;
        try {
            final Point fridge = GameManager.layout.fridgePoint;
            Emulator.tap(fridge.x, fridge.y + 5);
            Game.update();
            // The hand's target is the hud's private field to, read through reflection.
            final Field field = Config.class.getDeclaredField("to");
            field.setAccessible(true);
            final Point to = (Point) field.get(GameManager.hud);
            // The hand must point at 80% of the height, in the right half of the screen.
            assertEquals((int) (Game.screenHeight * 0.8f), to.y);
            assertTrue(to.x >= Game.screenWidth / 2 && to.x < Game.screenWidth);
        } finally {
            // Reset even on failure, so the flag does not leak into later tests that share the
            // static state.
            MainMenu.tutorialActive = false;
        }
    }

    @Test
    public void theWrongBreadCountsAMistakeAndGoesHome() throws Exception {
        openKitchen();
        final Enemy other = (Enemy) GameManager.objects.get(2);
        final int homeX = other.position.x;
        final int homeY = other.position.y;
        dropOnPlate(other);
        assertEquals(1, Level.mistakes);
        assertEquals(homeX, other.position.x);
        assertEquals(homeY, other.position.y);
        assertFalse(other.held);
        // Animation 5 is the one that Board.playReject sets, as SceneObjectsTest shows.
        assertEquals(5, Board.current.images.currentAnim);
    }
}
