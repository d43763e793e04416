/*
 * Starts the game and switches screens through the shared Game.currentCanvas. initGame logs memory
 * use around sound loading, prepares the cursor on devices without touch, shows the splash screen
 * and loads three stored high scores into HighScoreView. changeView records a page view, disposes
 * the current screen and builds the next one from a numeric id.
 */
package game;

import game.com.renderedideas.platform.GameMIDlet;
import game.com.renderedideas.platform.Memory;
import game.com.renderedideas.platform.Sound;
import game.com.renderedideas.platform.PersistentStore;

public final class GameFlow
{
  public static Sound clickSound;

  public static void initGame() {
    System.gc();
    long memoryBefore = Memory.usedMemory();
    System.gc();
    long used = memoryBefore - Memory.usedMemory();
    System.out.println("Used :" + used);

    if (!GameMIDlet.instance.isTouchSupported()) {
      Cursor.init();
    }
    loadClickSound();

    System.gc();
    long memoryAfterLoad = Memory.usedMemory();
    System.gc();
    long freed = Memory.usedMemory() - memoryAfterLoad;
    System.out.println("freeddd :" + freed);

    new BitmapFont("fonts/orangeFont");
    Game.currentCanvas = new SplashScreen();

    // A missing key means zero; a stored value that is not a decimal integer makes
    // Integer.parseInt throw and stops initGame here.
    if (PersistentStore.readData("BasketBallHighScore") == null)
      HighScoreView.basketballHighScore = 0;
    else
      HighScoreView.basketballHighScore = Integer.parseInt(PersistentStore.readData("BasketBallHighScore"));
    if (PersistentStore.readData("footBallHighScore") == null)
      HighScoreView.footballHighScore = 0;
    else
      HighScoreView.footballHighScore = Integer.parseInt(PersistentStore.readData("footBallHighScore"));
    if (PersistentStore.readData("throwBallHighScore") == null)
      HighScoreView.throwHighScore = 0;
    else
      HighScoreView.throwHighScore = Integer.parseInt(PersistentStore.readData("throwBallHighScore"));
  }

  public static void loadClickSound() {
    try {
      clickSound = new Sound(100, "/Audio/click.wav", 1);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void changeView(int viewId) {
    System.out.println("View changeddd");
    // The view id is recorded before the switch, even for ids that create no screen.
    GameMIDlet.tracker.trackPageView(viewId);
    GameListener previousView = Game.currentCanvas;
    // The current screen is cleared before the old one is disposed; an id outside 201 to 205
    // leaves it null.
    Game.currentCanvas = null;
    previousView.dispose();
    if (viewId == 201) {
      Game.currentCanvas = new GameFlags();
    }
    else if (viewId == 203) {
      Game.currentCanvas = new RoomView();
    }
    else if (viewId == 204) {
      Game.currentCanvas = new PageViewer();
    }
    else if (viewId == 205) {
      Game.currentCanvas = new SplashScreen();
    }
    else if (viewId == 202)
      Game.currentCanvas = new MainMenu();
  }
}
