/*
 * Runs the room screen and the scenes opened from it. Each update ticks the pet stats and the
 * cursor, and stops there while the pause overlay is up. Otherwise it updates the scene objects
 * and keeps per-state records: the shower step chain, the feed time stamped when eating starts,
 * and a save flag in the play scene. A tap in the room is matched against the buttons, and each
 * one opens a scene through openScene. In a scene, the close button or a finished game returns
 * through closeScene. Any other taps and drags go to GameManager.
 */
package game;

import game.com.renderedideas.platform.ImageSprite;
import game.com.renderedideas.platform.PersistentStore;

import javax.microedition.lcdui.Graphics;

/**
 * The room (view 201): the pet, its needs and the buttons that open the scenes. gameState is 1 in
 * the room, 2 to 6 in the scenes and 7 after a finished ball game; close goes back to the room.
 */
public final class GameFlags extends GameListener
{
    /** How long the pet listens, in ms; kept under "catListemTime". */
    static int listenTime = 5000;
    static boolean tutorialMode;
    static int gameState = 1;
    static boolean feedWarned;
    static boolean bathWarned;
    static boolean playWarned;
    static boolean birthdayWarned;
    static int tutorialStep;
    static boolean gameActive;
    static boolean bottlesComplete;
    static boolean paused;
    static boolean hintsEnabled;
    /**
     * Bottom centre of the screen, set in the constructor.
     */
    static Point basePoint;

    /** The scenes a button serves; each press opens the next. */
    private static final int[] SHOWER_SCENES = { 402, 401 };
    private static final int[] BIRTHDAY_SCENES = { 409, 410, 411, 412 };
    private static final int[] PLAY_SCENES = { 407, 406, 408 };
    /**
     * Each index grows by one per press and is taken modulo its array's length. The third shower
     * press has index 2, so 2 % 2 = 0 picks scene 402 again.
     */
    private static int showerIndex;
    private static int birthdayIndex;
    private static int playIndex;

    final GameManager manager;
    private final PetStats stats;
    private final MenuItem settingItem;
    private final MenuItem mikeItem;
    private final MenuItem tshirtItem;
    private final MenuItem showerItem;
    private final MenuItem blowCandleItem;
    private final MenuItem hungryItem;
    private final MenuItem basketBallItem;
    private final MenuItem closeItem;
    /**
     * Whether the pet was in its eating state at the last update, so that a change into eating is
     * caught only once.
     */
    private boolean eating;
    /**
     * When the shower reached step 1004; the water starts a second later.
     */
    private long stepTime;
    /** Set by the tap that ends the pause, until its release: none of it reaches the scene. */
    private boolean resuming;

    public GameFlags()
    {
        Assets.loadBirthdayAssets();
        loadSceneImages();
        final String time = PersistentStore.readData("catListemTime");
        // With no stored time the 5000 ms default stays. A stored value that isn't a decimal
        // integer makes parseInt throw out of the constructor.
        if (time != null)
        {
            listenTime = Integer.parseInt(time);
        }
        // gameState is static and outlives earlier views, so it is set back to the room here.
        gameState = 1;
        basePoint = new Point(Game.screenWidth / 2, Game.screenHeight);
        manager = new GameManager();
        stats = new PetStats();
        // Buttons sit in two columns, 9% of the width in from each edge. A 240-pixel screen gives
        // x = 21 and x = 219.
        final int left = (int) (Game.screenWidth * 0.09f);
        final int right = Game.screenWidth - left;
        settingItem = new MenuItem(left, (int) (Game.screenHeight * 0.08f), Assets.settingButton);
        closeItem = new MenuItem(left, (int) (Game.screenHeight * 0.95f), Assets.closeButton);
        tshirtItem = new MenuItem(left, (int) (Game.screenHeight * 0.3f), Assets.tshirtButton);
        showerItem = new MenuItem(left, (int) (Game.screenHeight * 0.45f), Assets.showerButton);
        hungryItem = new MenuItem(left, (int) (Game.screenHeight * 0.6f), Assets.hungryButton);
        blowCandleItem = new MenuItem(right, (int) (Game.screenHeight * 0.3f), Assets.blowCandleButton);
        basketBallItem = new MenuItem(right, (int) (Game.screenHeight * 0.45f), Assets.basketBallButton);
        mikeItem = new MenuItem(right, (int) (Game.screenHeight * 0.6f), Assets.mikeButton);
    }

    /**
     * The images the scenes draw that nothing else loads.
     */
    private static void loadSceneImages()
    {
        Assets.arrowImage = new ImageSprite("images/scene/arrow.png");
        Assets.ballImage = new ImageSprite("images/scene/ball.png");
        Assets.bowlImage = new ImageSprite("images/scene/bowl.png");
        Assets.cakeImage = new ImageSprite("images/scene/cake.png");
        Assets.candleImage = new ImageSprite("images/scene/candle.png");
        Assets.candleStickImage = new ImageSprite("images/scene/candleStick.png");
        Assets.chefImage = new ImageSprite("images/scene/chef.png");
        Assets.curtainImage = new ImageSprite("images/scene/curtain.png");
        Assets.doorImage = new ImageSprite("images/scene/door.png");
        Assets.dressFrames = new ImageSprite[] { new ImageSprite("images/scene/dress1.png"), new ImageSprite("images/scene/dress2.png") };
        Assets.drinkImage = new ImageSprite("images/scene/drink.png");
        Assets.forkImage = new ImageSprite("images/scene/fork.png");
        Assets.knifeImage = new ImageSprite("images/scene/knife.png");
        Assets.microphoneImage = new ImageSprite("images/scene/microphone.png");
        Assets.ovenImage = new ImageSprite("images/scene/oven.png");
        Assets.prevArrowImage = new ImageSprite("images/scene/prevArrow.png");
        Assets.saladImage = new ImageSprite("images/scene/salad.png");
        Assets.sauceBottleImage = new ImageSprite("images/scene/sauceBottle.png");
        Assets.sauceImage = new ImageSprite("images/scene/sauce.png");
        Assets.scarfImage = new ImageSprite("images/scene/scarf.png");
        Assets.shelfImage = new ImageSprite("images/scene/shelf.png");
        Assets.shoeImage = new ImageSprite("images/scene/shoe.png");
        Assets.sideDishImage = new ImageSprite("images/scene/sideDish.png");
        Assets.socksImage = new ImageSprite("images/scene/socks.png");
        Assets.speakerImage = new ImageSprite("images/scene/speaker.png");
        Assets.spotlightImage = new ImageSprite("images/scene/spotlight.png");
        Assets.stageImage = new ImageSprite("images/scene/stage.png");
        Assets.trumpetImage = new ImageSprite("images/scene/trumpet.png");
        Assets.wandImage = new ImageSprite("images/scene/wand.png");
        Assets.windowImage = new ImageSprite("images/scene/window.png");
    }

    public final void update()
    {
        stats.update();
        Cursor.update();
        // Stats and cursor keep running while paused; the scene objects and the step logic below
        // stand still.
        if (PauseScreen.active)
        {
            return;
        }
        manager.update();
        final long now = System.currentTimeMillis();
        if (gameState == 3)
        {
            updateShower(now);
        }
        else if (gameState == 4)
        {
            // The feed time is stored once, when the pet starts eating.
            final boolean eatingNow = Board.current.images.currentAnim == 3;
            // True only on the first update in state 3 after any other state, so one meal resets
            // the alarms once.
            if (eatingNow && !eating)
            {
                PetStats.saveFeedTime(now);
                stats.lastFeedTime = now;
                stats.resetAlarms();
                feedWarned = false;
            }
            eating = eatingNow;
        }
        else if (gameState == 6 && (paused || bottlesComplete))
        {
            HighScoreView.needsSave = true;
        }
    }

    /**
     * Steps of the shower after the released image (1003): it rises for a second, then the water
     * runs while the pet plays state 2 (405), then the image goes back down.
     */
    private void updateShower(final long now)
    {
        // Each branch moves tutorialStep forward, so the chain advances at most one step per
        // update. It stops at 1006, which no branch handles.
        if (tutorialStep == 1003)
        {
            tutorialStep = 1004;
            stepTime = now;
        }
        else if (tutorialStep == 1004 && now - stepTime > 1000)
        {
            // One second after the rise began, the water scene loads and the pet plays state 2.
            // The bath counts as given from this moment, which clears the bath warning.
            manager.loadScene(Sfx.levelScreenId);
            Board.current.images.setAnimation(2, true, 6);
            stats.setLastBathTime(now);
            stats.resetAlarms();
            bathWarned = false;
            tutorialStep = 1005;
        }
        else if (tutorialStep == 1005 && Board.current.images.currentAnim != 2)
        {
            SoundManager.stopSound(Sfx.fifteen);
            OptionsScreen.paused = true;
            tutorialStep = 1006;
        }
    }

    private void openScene(final int state, final int sceneId)
    {
        final long now = System.currentTimeMillis();
        gameState = state;
        gameActive = true;
        hintsEnabled = true;
        // Every scene starts with the pet centred and idle.
        Board.resetBoard();
        if (state == 3)
        {
            // updateShower acts only from step 1003, so the chain waits at 1002 until the scene
            // moves it on.
            tutorialStep = 1002;
            LevelScreen.paused = false;
        }
        else if (state == 4)
        {
            TutorialController.resetAll();
            Enemy.wasTapped = false;
            Level.reset();
        }
        else if (state == 5)
        {
            stats.setLastBirthdayTime(now);
            stats.resetAlarms();
            birthdayWarned = false;
        }
        else if (state == 6)
        {
            // Opening the play scene counts as play time. The shot counters start over: five
            // attempts, no ball in the air, no bottles and no hits.
            stats.setLastPlayTime(now);
            stats.resetAlarms();
            playWarned = false;
            paused = false;
            bottlesComplete = false;
            HighScoreView.currentScore = 0;
            Ball.attemptsLeft = 5;
            Ball.launched = false;
            Ball.inputLocked = false;
            Ball.peaked = false;
            BottleScene.bottleCount = 0;
            BottleScene.hitCount = 0;
        }
        // Loaded after the state is set, because the scene that loads depends on gameState; reset
        // relies on the same thing.
        manager.loadScene(sceneId);
        // The fourth birthday scene also starts its cake tutorial.
        if (sceneId == 411)
        {
            CakeGame.tutorialActive = true;
            CakeGame.needsReset = true;
        }
    }

    /**
     * Leaves the scene for the room.
     */
    static void closeScene()
    {
        // Dropping every object ends the scene. Stopping the sound ends the shower water if it was
        // running.
        GameManager.objects.clear();
        SoundManager.stopSound(Sfx.fifteen);
        gameState = 1;
        gameActive = false;
        hintsEnabled = false;
        Board.resetBoard();
    }

    public final void render(final Graphics g, final float alpha)
    {
        // Drawn back to front: background, scene objects, overlay, buttons, then the cursor on
        // top.
        ImageSprite.draw(g, Assets.birthdayBackground, 0, 0);
        manager.render(g);
        GameManager.renderOverlay(g);
        // The room buttons appear only in the room; every scene shows just the close button.
        if (gameState == 1)
        {
            settingItem.render(g);
            mikeItem.render(g);
            tshirtItem.render(g);
            showerItem.render(g);
            blowCandleItem.render(g);
            hungryItem.render(g);
            basketBallItem.render(g);
        }
        else
        {
            closeItem.render(g);
        }
        Cursor.render(g);
    }

    public final void keyPressed(final int keyCode)
    {
        Cursor.keyPressed(keyCode);
        // While paused, a key only resumes the game and is not passed on as a tap.
        if (PauseScreen.active)
        {
            PauseScreen.active = false;
        }
        else if ((keyCode == 108 || keyCode == 103) && Cursor.cursorPosition != null)
        {
            pointerPressed(Cursor.cursorPosition.x, Cursor.cursorPosition.y);
        }
    }

    public final void keyReleased(final int keyCode)
    {
        Cursor.keyReleased(keyCode);
    }

    public final void pointerPressed(final int x, final int y)
    {
        // The tap that resumes is swallowed, and so is its release in pointerReleased.
        if (PauseScreen.active)
        {
            PauseScreen.active = false;
            resuming = true;
        }
        else if (gameState == 1)
        {
            // MenuItem.contains plays the click sound on a hit, so only the first button that
            // matches makes a sound and opens.
            if (settingItem.contains(x, y))
            {
                GameFlow.changeView(202);
            }
            else if (mikeItem.contains(x, y))
            {
                // The mike button starts a GameCanvas given this view, instead of opening a scene.
                new GameCanvas(this).start();
            }
            else if (tshirtItem.contains(x, y))
            {
                openScene(2, 0);
            }
            else if (showerItem.contains(x, y))
            {
                openScene(3, SHOWER_SCENES[showerIndex++ % SHOWER_SCENES.length]);
            }
            else if (hungryItem.contains(x, y))
            {
                openScene(4, 0);
            }
            else if (blowCandleItem.contains(x, y))
            {
                openScene(5, BIRTHDAY_SCENES[birthdayIndex++ % BIRTHDAY_SCENES.length]);
            }
            else if (basketBallItem.contains(x, y))
            {
                openScene(6, PLAY_SCENES[playIndex++ % PLAY_SCENES.length]);
            }
            else
            {
                manager.pointerPressed(x, y);
            }
        }
        else if (gameState == 7 || closeItem.contains(x, y))
        {
            closeScene();
        }
        else
        {
            manager.pointerPressed(x, y);
        }
    }

    public final void pointerReleased(final int x, final int y)
    {
        // Clearing the flag here ends the swallowed tap; any drags until then were dropped as
        // well.
        if (resuming)
        {
            resuming = false;
        }
        else if (!PauseScreen.active)
        {
            manager.pointerReleased(x, y);
        }
    }

    public final void pointerDragged(final int pointerId, final int x, final int y)
    {
        if (!PauseScreen.active && !resuming)
        {
            manager.pointerDragged(x, y);
        }
    }

    /**
     * The back key pauses a scene: 403 is one of loadScene's scene-3 ids, so it is loaded as in
     * scene 3 whatever the scene.
     */
    public final void reset()
    {
        // Only a scene can be paused, and it can't be paused twice.
        if (gameState != 1 && !PauseScreen.active)
        {
            final int state = gameState;
            // loadScene picks the scene by gameState, so the state is switched to 3 for the load
            // and put back right after.
            gameState = 3;
            manager.loadScene(403);
            gameState = state;
        }
    }

    public final void onEvent(final int fingerIndex)
    {
    }

    public final void dispose()
    {
        // Releases the birthday assets loaded by the constructor and empties the asset cache.
        Assets.unloadBirthdayAssets();
        Assets.clearCache();
    }
}
