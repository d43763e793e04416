/*
 * Drives the pet room through the emulator and checks three activities. Clothes dragged onto the
 * pet are worn, and tapping a worn item returns it to its place. The shower runs after the shower
 * head is dragged and let go. The back key opens a pause screen, and the tap that closes it does
 * not also put on clothes. Buttons are found by fractions of the screen size, and items by their
 * index in GameManager.objects.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DressAndShowerTest {

    /** The x of the room's left buttons. */
    private static int left() {
        // 9% of the screen width, shared with the room's right-hand buttons measured from the
        // other edge.
        return (int) (Game.screenWidth * 0.09f);
    }

    private static int petCenterX() {
        // The pet's horizontal centre is its left position plus half its frame width.
        return Board.current.position.x + Board.current.images.getFrameWidth() / 2;
    }

    @Test
    public void clothesDraggedOntoThePetAreWornAndATapTakesThemOff() throws Exception {
        Emulator.room();
        // The button at 30% of the height opens the dressing scene, which sets gameState to 2.
        Emulator.tap(left(), (int) (Game.screenHeight * 0.3f));
        assertEquals(2, GameFlags.gameState);
        final MenuButton shorts = (MenuButton) GameManager.objects.get(0);
        final MenuButton dress = (MenuButton) GameManager.objects.get(4);
        final int dressX = dress.position.x;
        final int petY = Board.current.position.y + Board.current.images.getFrameHeight() / 2;
        // Dragging from 3 pixels inside the item's corner to the pet's centre puts it on.
        Emulator.drag(dress.position.x + 3, dress.position.y + 3, petCenterX(), petY);
        assertTrue(dress.held);
        Emulator.drag(shorts.position.x + 3, shorts.position.y + 3, petCenterX(), petY);
        assertTrue(shorts.held);
        // Putting on the shorts must not take off the dress.
        assertTrue(dress.held);
        Emulator.tap(dress.position.x + 3, dress.position.y + 3);
        assertFalse(dress.held);
        // Taking the dress off returns it to the x it had before it was dragged.
        assertEquals(dressX, dress.position.x);
        assertTrue(shorts.held);
    }

    @Test
    public void theShowerRunsAfterTheShowerHeadIsReleased() throws Exception {
        Emulator.room();
        // The button at 45% of the height opens the shower scene, whose first object is the shower
        // head.
        Emulator.tap(left(), (int) (Game.screenHeight * 0.45f));
        final OptionsScreen head = (OptionsScreen) GameManager.objects.get(0);
        // The press goes straight to the canvas input, the same handler the event queue calls, so
        // the drag and release below follow it as one gesture.
        Emulator.midlet.gameCanvas.input.pointerPressed(0, head.position.x, head.position.y);
        Game.pointerDragged(0, Game.screenWidth / 2, Game.screenHeight / 5);
        // An update between the drag and the release lets the scene act on the head's new place
        // before it is let go.
        Game.update();
        Game.pointerReleased(0, Game.screenWidth / 2, Game.screenHeight / 5);
        assertEquals(1003, GameFlags.tutorialStep);
        // After 1300 ms the shower object exists and the pet plays animation 2.
        Emulator.run(1300);
        assertTrue(Emulator.find(LevelScreen.class) != null);
        assertEquals(2, Board.current.images.currentAnim);
    }

    @Test
    public void theBackKeyPausesASceneAndTheTapThatGoesOnWearsNothing() throws Exception {
        Emulator.room();
        Emulator.tap(left(), (int) (Game.screenHeight * 0.3f));
        final MenuButton dress = (MenuButton) GameManager.objects.get(5);
        final int dressX = dress.position.x;
        // A drop near the top of the screen misses the pet, so the dress springs back to dressX.
        Emulator.drag(dress.position.x + 3, dress.position.y + 3, Game.screenWidth / 2, 5);
        assertEquals(dressX, dress.position.x);
        Game.onBackKey();
        assertTrue(Emulator.find(PauseScreen.class) != null);
        assertTrue(PauseScreen.active);
        final int petY = Board.current.position.y + Board.current.images.getFrameHeight() / 2;
        // This tap, on the pet's centre, must only close the pause screen; the update after it
        // takes the screen out of the scene.
        Emulator.tap(petCenterX(), petY);
        Game.update();
        assertFalse(PauseScreen.active);
        assertTrue(Emulator.find(PauseScreen.class) == null);
        // The tap that ended the pause must not have put the dress on or moved it.
        assertFalse(dress.held);
        assertEquals(dressX, dress.position.x);
    }
}
