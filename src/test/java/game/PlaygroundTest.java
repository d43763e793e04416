/*
 * Opens each ball game from the room and plays single shots by tapping the middle of the screen,
 * then checks scores, bounces, the goalkeeper, the bottles and the saved basketball best. Tests
 * pin the moving parts through static fields such as Player.moveStep, Player.repositionRequested,
 * LevelSlider.step and BottleScene.dropSpeed, and place the hoop, goal, keeper or bottle relative
 * to the ball before shooting. openPlay retries because a press may open a different game than the
 * one wanted.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.com.renderedideas.platform.PersistentStore;

import org.junit.Test;

public class PlaygroundTest {

    /** Presses basketball, closing the scene between presses, until the given game is open. */
    private static void openPlay(int sport) throws Exception {
        Emulator.room();
        // The button sits 9% of the width in from the right edge, at 45% of the height.
        final int right = Game.screenWidth - (int) (Game.screenWidth * 0.09f);
        for (int i = 0; i < 3; i++) {
            Emulator.tap(right, (int) (Game.screenHeight * 0.45f));
            if (Player.sport == sport) {
                return;
            }
            // A bottom-left tap closes the scene so the room's button can be pressed again; after
            // three tries the test fails.
            Emulator.tap((int) (Game.screenWidth * 0.09f), (int) (Game.screenHeight * 0.95f));
        }
        throw new AssertionError("no " + sport);
    }

    /** The pet shoots; the game runs until the ball's round is over. */
    private static void shoot() {
        Emulator.tap(Game.screenWidth / 2, Game.screenHeight / 2);
        assertTrue(Ball.launched);
        // Up to 400 updates while the ball is in flight.
        for (int i = 0; i < 400 && Ball.launched; i++) {
            Game.update();
        }
    }

    @Test
    public void aBasketScoresAndTheLastMissSavesTheBest() throws Exception {
        // The best is reset to 0, so the single basket below becomes the new best.
        PersistentStore.saveData("BasketBallHighScore", "0");
        openPlay(407);
        final Player hoop = (Player) Emulator.find(Player.class);
        final Ball ball = (Ball) Emulator.find(Ball.class);
        // Stops the hoop moving, so it stays where it is placed.
        Player.moveStep = 0;
        Game.update();
        hoop.position.x = ball.position.x;
        shoot();
        assertEquals(1, HighScoreView.currentScore);

        Player.repositionRequested = false;
        hoop.position.x = 0;
        // With the hoop moved away and one attempt left, this shot is the last, and a miss.
        Ball.attemptsLeft = 1;
        shoot();
        // Up to 5 updates for the game to reach state 7, after which the best must be saved.
        for (int i = 0; i < 5 && GameFlags.gameState != 7; i++) {
            Game.update();
        }
        assertEquals(7, GameFlags.gameState);
        assertEquals("1", PersistentStore.readData("BasketBallHighScore"));

        HighScoreView.basketballHighScore = 0;
        // A new store and initGame reload the best from storage, which shows the 1 was saved and
        // not only kept in memory.
        new PersistentStore();
        GameFlow.initGame();
        assertEquals(1, HighScoreView.basketballHighScore);
    }

    /** A shot that misses the hoop; counts the ball's turns from falling to rising. */
    private static int bouncesOfAMiss(Player hoop, Ball ball) {
        Player.repositionRequested = false;
        hoop.position.x = 0;
        Emulator.tap(Game.screenWidth / 2, Game.screenHeight / 2);
        int bounces = 0;
        for (int i = 0; i < 400 && Ball.launched; i++) {
            // falling is read before the update; a bounce counts when the ball, past its peak,
            // goes from falling to rising.
            final boolean falling = Ball.peaked && ball.velocity.y >= 0;
            Game.update();
            if (falling && Ball.peaked && ball.velocity.y < 0) {
                bounces++;
            }
        }
        return bounces;
    }

    @Test
    public void everyBasketballRoundBouncesAlike() throws Exception {
        openPlay(407);
        final Player hoop = (Player) Emulator.find(Player.class);
        final Ball ball = (Ball) Emulator.find(Ball.class);
        Player.moveStep = 0;
        // Two misses in a row must each bounce twice, so nothing from the first round carries into
        // the second.
        assertEquals(2, bouncesOfAMiss(hoop, ball));
        assertEquals(2, bouncesOfAMiss(hoop, ball));
    }

    /** Aims the pet at the goal's middle, with the goalkeeper there or aside. */
    private static void aim(Player net, Ball ball, LevelSlider keeper, boolean keeperInTheWay) {
        Player.repositionRequested = false;
        net.position.x = Game.screenWidth / 2;
        // Goal at the middle of the screen, pet 3% of the width to its left.
        Board.current.position.x = Game.screenWidth / 2 - (int) (Game.screenWidth * .03);
        LevelSlider.setCenter(0.5f);
        Game.update();
        // After one update the keeper's step is zeroed, so it stays where it is put.
        LevelSlider.step = 0;
        // Under the ball the keeper blocks the shot; at x 0 it is out of the way.
        keeper.position.x = keeperInTheWay ? ball.position.x : 0;
    }

    @Test
    public void aShotIntoTheGoalkeeperDoesNotScore() throws Exception {
        openPlay(406);
        final Player net = (Player) Emulator.find(Player.class);
        final Ball ball = (Ball) Emulator.find(Ball.class);
        final LevelSlider keeper = (LevelSlider) Emulator.find(LevelSlider.class);
        aim(net, ball, keeper, false);
        shoot();
        assertEquals(1, HighScoreView.currentScore);
        aim(net, ball, keeper, true);
        shoot();
        // The score stays at 1, since the shot into the keeper adds nothing.
        assertEquals(1, HighScoreView.currentScore);
    }

    @Test
    public void aHitBreaksABottleAndScores() throws Exception {
        openPlay(408);
        final Ball ball = (Ball) Emulator.find(Ball.class);
        final BottleScene bottle = (BottleScene) Emulator.find(BottleScene.class);
        // Scanning from the end, removes every bottle listed after the first one, so only that
        // bottle can be hit.
        for (int i = GameManager.objects.size() - 1; GameManager.objects.get(i) != bottle; i--) {
            if (GameManager.objects.get(i) instanceof BottleScene) {
                GameManager.objects.remove(GameManager.objects.get(i));
            }
        }
        // Bottles stop falling, so the one placed above the ball stays there.
        BottleScene.dropSpeed = 0;
        Game.update();
        bottle.position.x = ball.position.x;
        shoot();
        assertEquals(1, HighScoreView.currentScore);
        Emulator.run(1500);
        // After about 1.5 s of updates, the hit bottle shows frame 3.
        assertEquals(3, bottle.images.currentFrame);
    }
}
