/*
 * Checks GameManager's handling of scene objects: pointer events reaching an object's handlers,
 * the ball scoring only on real overlap with a bottle, and the end of an animation taking the pet
 * board back to animation 0.
 */
package game;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import org.junit.Test;

public class SceneObjectsTest {

    /** Records the input GameManager hands it. */
    static class Probe extends GameObject {
        /**
         * Each handler call appended as text, in order.
         */
        final Vector calls = new Vector();
        public void update() { }
        public void render(Graphics g) { }
        public void renderBack(Graphics g) { }
        public void renderFront(Graphics g) { }
        public void onPress(int x, int y) { calls.addElement("press " + x + " " + y); }
        public void onDrag(int x, int y) { calls.addElement("drag " + x + " " + y); }
        public void onRelease(int x, int y) { calls.addElement("release " + x + " " + y); }
        public void onAnimationEnd() { }
        public boolean onCollide(GameObject other) { return false; }
    }

    @Test
    public void pressDragAndReleaseReachTheirHandlers() throws Exception {
        Emulator.room();
        final Probe probe = new Probe();
        GameManager.objects.add(probe);
        final int x = Game.screenWidth / 2;
        final int y = Game.screenHeight / 3;
        // Press, drag and release one pixel apart, so each handler sees different coordinates.
        Emulator.midlet.gameCanvas.input.pointerPressed(0, x, y);
        Game.pointerDragged(0, x + 1, y);
        Game.pointerReleased(0, x + 2, y);
        assertEquals("[press " + x + " " + y + ", drag " + (x + 1) + " " + y + ", release " + (x + 2) + " " + y + "]", probe.calls.toString());
    }

    @Test
    public void overlappingObjectsCollideAndTouchingOnesDoNot() throws Exception {
        final GameFlags room = Emulator.room();
        // State 6 and scene 408 load the ball and bottles; objects 1, 3 and 4 are taken to be the
        // ball and two bottles.
        GameFlags.gameState = 6;
        room.manager.loadScene(408);
        final Ball ball = (Ball) GameManager.objects.get(1);
        final BottleScene touching = (BottleScene) GameManager.objects.get(3);
        final BottleScene overlapping = (BottleScene) GameManager.objects.get(4);
        BottleScene.dropSpeed = 0;
        HighScoreView.currentScore = 0;
        // A ball held still in the air, above the table.
        Ball.launched = true;
        // With no vertical speed, the ball stays at a fifth of the height, so only placement
        // decides a hit.
        ball.velocity.y = 0;
        ball.position.x = Game.screenWidth / 2;
        ball.position.y = Game.screenHeight / 5;
        // One update refreshes ball.body before the touching bottle is placed against it.
        room.manager.update();
        // Half a frame to the right of the ball's right edge, so the bottle only touches the ball.
        touching.position.x = ball.body.right + touching.images.getFrameWidth() / 2;
        touching.position.y = ball.position.y;
        overlapping.position.x = 0;
        room.manager.update();
        room.manager.update();
        // Two updates with contact only at the edge must not score.
        assertEquals(0, HighScoreView.currentScore);

        overlapping.position.x = ball.position.x;
        overlapping.position.y = ball.position.y;
        room.manager.update();
        room.manager.update();
        // Placing the other bottle on the ball must score once.
        assertEquals(1, HighScoreView.currentScore);
    }

    @Test
    public void anAnimationsEndCallsItsOwner() throws Exception {
        Emulator.room();
        // playReject sets animation 5; within about 2 s of updates it ends and the board goes back
        // to 0.
        Board.current.playReject();
        assertEquals(5, Board.current.images.currentAnim);
        Emulator.run(2000);
        assertEquals(0, Board.current.images.currentAnim);
    }
}
