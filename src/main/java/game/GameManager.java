/*
 * Owns the static list of scene objects and drives them each frame. update advances the board,
 * each object and the countdown timers, then checks collisions; render and renderOverlay draw in
 * list order, so later objects appear on top. loadScene fills the list for the current
 * GameFlags.gameState and then appends the shared hud, tutorial finger and touch hint. Pointer
 * events go to the board first, then to every object in list order. The list and hud are static,
 * so other classes reach them without a GameManager reference.
 */
package game;

import game.com.renderedideas.platform.ObjectList;
import game.com.renderedideas.platform.Timer;

import javax.microedition.lcdui.Graphics;

public final class GameManager
{
    /**
     * Shared scene list; its order is both the update order and the draw order.
     */
    public static ObjectList objects;
    private static TimerList timerList;
    /**
     * Per-object removal flag: cleared before each object's update and read right after it, so it
     * only ever refers to that object.
     */
    public static boolean objectRemoved = false;
    public Board board;
    public static Config hud;
    public static TutorialFinger finger;
    private static TouchHint touchHint;
    public static Layout layout;
    private PauseScreen pauseScreen;
    

    public GameManager()
    {
        // Static fields are replaced on each construction, so a second GameManager drops the
        // previous object list and timers.
        objects = new ObjectList();
        timerList = new TimerList();
        board = new Board();
        layout = new Layout();
        layout.initLayout();
        hud = new Config();
        finger = new TutorialFinger();
        touchHint = new TouchHint();
    }

    public final void update()
    {
        board.update();

        for (int i = 0; i < objects.size(); i++)
        {
            GameObject object = (GameObject) objects.get(i);
            objectRemoved = false;
            
            object.update();
            if (objectRemoved)
            {
                objects.remove(object);
                // Stepping the index back keeps the object that shifted into this slot from being
                // skipped.
                i--;
            }
        }

        if (!TutorialController.hintPending)
        {
            TutorialController.hintPending = false;
            TutorialController.helpPending = false;
            TutorialController.pulse = false;
        }
        for (int i = 0; i < timerList.timers.size(); i++)
        {
            Timer timer = (Timer) timerList.timers.get(i);
            long now = System.currentTimeMillis();
            // Each timer counts down by the real milliseconds since its last tick; e.g. remaining
            // 500, lastTime 1000 and now 1120 leave 380, with lastTime becoming 1120.
            timer.remaining = (int) (timer.remaining - (now - timer.lastTime));
            timer.lastTime = now;
            if (timer.remaining <= 0)
            {
                // A timer at or below zero is dropped from the list.
                timerList.timers.removeAt(i);
                if (timerList.timers.size() > 0)
                {
                    timerList.timers.get(0);
                }
            }
        }
        // Collisions run after every update, so they see this frame's final positions.
        checkCollisions();
    }

    public final void render(Graphics g)
    {
        
        // Draw order here is back layers, timers, board, objects, then timers again; renderFront
        // is drawn separately through renderOverlay.
        for (int i = 0; i < objects.size(); i++)
        {
            ((GameObject) objects.get(i)).renderBack(g);
        }
        
        timerList.render(g);
        board.render(g);
        
        for (int i = 0; i < objects.size(); i++)
        {
            ((GameObject) objects.get(i)).render(g);
        }
       
        timerList.render(g);
    }

    public final void loadScene(int sceneId)
    {
        // The switch is on the global GameFlags.gameState, while the sceneId argument only chooses
        // among variants within each case.
        switch (GameFlags.gameState)
        {
            case 5:
            // Cases 5 and 6 start from an empty list, while cases 2 and 4 append to whatever the
            // list already holds.
            objects.clear();
            objects.add(new Background());
            objects.add(new Launcher());
            if (sceneId == Sfx.cakeGameId)
            {
                // Cake positions are re-rolled each time this scene loads, so the ten animations
                // get new spots.
                layout.initCakePositions();
                objects.add(new ClickableAnimation(layout.topCakeA.x, layout.topCakeA.y));
                objects.add(new ClickableAnimation(layout.topCakeB.x, layout.topCakeB.y));
                objects.add(new ClickableAnimation(layout.topCakeC.x, layout.topCakeC.y));
                objects.add(new ClickableAnimation(layout.sideCakeA.x, layout.sideCakeA.y));
                objects.add(new ClickableAnimation(layout.sideCakeB.x, layout.sideCakeB.y));
                objects.add(new ClickableAnimation(layout.topCakeD.x, layout.topCakeD.y));
                objects.add(new ClickableAnimation(layout.topCakeE.x, layout.topCakeE.y));
                objects.add(new ClickableAnimation(layout.topCakeF.x, layout.topCakeF.y));
                objects.add(new ClickableAnimation(layout.sideCakeC.x, layout.sideCakeC.y));
                objects.add(new ClickableAnimation(layout.sideCakeD.x, layout.sideCakeD.y));

            } else
            if (sceneId == 411)
            {
                objects.add(new Tutorial());
                objects.add(new CakeGame());
            } else
            if (sceneId == 412)
            {
                objects.add(new Tutorial());
            } else
            if (sceneId == 410)
            {
                objects.add(new Accessory(500, layout.playButton.x, layout.playButton.y));
                objects.add(new Accessory(501, layout.optionsButton.x, layout.optionsButton.y));
                objects.add(new Accessory(502, layout.exitButton.x, layout.exitButton.y));
                objects.add(new ScreenFade());
            }
            break;

            case 6:
            objects.clear();
            objects.add(new HighScoreView(sceneId));
            if (sceneId == 407)
            {
                objects.add(new Player(sceneId));
                objects.add(new Ball(sceneId));
            } else
            if (sceneId == 406)
            {
                objects.add(new Player(sceneId));
                objects.add(new Ball(sceneId));
                objects.add(new LevelSlider());
            } else
            if (sceneId == 408)
            {
                objects.add(new Ball(sceneId));
                objects.add(new Player(sceneId));
                objects.add(new BottleScene(0));
                objects.add(new BottleScene((int) (Game.screenWidth * 0.2F)));
                objects.add(new BottleScene(-(int) (Game.screenWidth * 0.2F)));
                objects.add(new BottleScene((int) (Game.screenWidth * 0.4F)));
                objects.add(new BottleScene(-(int) (Game.screenWidth * 0.4F)));
            }
            Board.sceneLoaded = true;
            break;

            case 2:
            objects.add(new MenuButton(5, layout.midRowOne.x, layout.midRowOne.y, false));
            objects.add(new MenuButton(6, layout.midRowTwo.x, layout.midRowTwo.y, false));
            objects.add(new MenuButton(7, layout.midRowThree.x, layout.midRowThree.y, false));
            objects.add(new MenuButton(8, layout.midRowFour.x, layout.midRowFour.y, false));
            objects.add(new MenuButton(1, layout.topRowOne.x, layout.topRowOne.y, true));
            objects.add(new MenuButton(2, layout.topRowTwo.x, layout.topRowTwo.y, true));
            objects.add(new MenuButton(3, layout.topRowThree.x, layout.topRowThree.y, true));
            objects.add(new MenuButton(4, layout.midRowFive.x, layout.midRowFive.y, true));
            break;

            case 4:
            objects.add(new TutorialController());
            // Two distinct values are needed. If both draws match, the second becomes 5 when it is
            // 6 and goes up by one otherwise, e.g. 3 and 3 become 3 and 4.
            int first = Timer.random(1, 7);
            int second = Timer.random(1, 7);
            if (first == second)
            {
                if (first == 6)
                {
                    second = 5;
                } else
                {
                    second++;
                }
            }
            // The pair 3 and 5 is not allowed in either order, so the first value is raised: 3/5
            // becomes 4/5 and 5/3 becomes 6/3.
            if (first == 3 && second == 5)
            {
                first++;
            } else
            if (second == 3 && first == 5)
            {
                first++;
            }
            int third = Timer.random(7, 11);
            objects.add(new Enemy(first, layout.menuLeft.x, layout.menuLeft.y));
            objects.add(new Enemy(second, layout.menuRight.x, layout.menuRight.y));
            objects.add(new Enemy(third, layout.helpButton.x, layout.helpButton.y));
            objects.add(new DraggableItem(first, layout.row1Left.x, layout.row1Left.y));
            objects.add(new DraggableItem(second, layout.row1Right.x, layout.row1Right.y));
            objects.add(new ResetDraggable(layout.row2Left.x, layout.row2Left.y));
            objects.add(new ResetDraggable(layout.row2Right.x, layout.row2Right.y));
            objects.add(new TutorialDraggable(layout.row3Left.x, layout.row3Left.y));
            objects.add(new TutorialDraggable(layout.row3Right.x, layout.row3Right.y));
            objects.add(new HudOverlay());
            objects.add(new Level(first, second, third));
            break;

            case 3:
            if (sceneId == 401)
            {
                objects.clear();
                objects.add(new HelpScreen());
            } else
            if (sceneId == 402)
            {
                objects.clear();
                objects.add(new OptionsScreen());
            } else
            if (sceneId == 403)
            {
                // The hud and any earlier pause screen are taken out first, so only one pause
                // screen is in the list. The hud is then re-added after it at the end of this
                // method, so the hud draws over the pause screen.
                objects.remove(hud);
                objects.remove(pauseScreen);
                pauseScreen = new PauseScreen();
                objects.add(pauseScreen);
            } else
            if (sceneId == Sfx.levelScreenId)
            {
                objects.add(new LevelScreen());
            }
            break;
        }
        // These shared objects go last on every path, so they update and draw after the scene's
        // own objects.
        objects.add(hud);
        objects.add(finger);
        objects.add(touchHint);
    }

    private void checkCollisions()
    {
        // Every ordered pair is checked, so two overlapping objects each get their own onCollide
        // call. The flag that onCollide returns is ignored.
        for (int i = 0; i < objects.size(); i++)
        {
            GameObject object = (GameObject) objects.get(i);
            for (int j = 0; j < objects.size(); j++)
            {
                boolean collision = false;
                GameObject otherObject;
                if (object != (otherObject = (GameObject) objects.get(j)))
                {
                    // Only LevelSlider, Player, Ball and BottleScene objects can collide with each
                    // other; all other pairs are skipped.
                    if ((object instanceof LevelSlider || object instanceof Player || object instanceof Ball || object instanceof BottleScene) && (otherObject instanceof LevelSlider || otherObject instanceof Player || otherObject instanceof Ball || otherObject instanceof BottleScene))
                    {
                        // Axis-aligned box overlap with strict comparisons, so boxes that only
                        // touch at an edge do not collide.
                        collision = object.body.right > otherObject.body.left && object.body.left < otherObject.body.right
                                && object.body.top < otherObject.body.bottom && object.body.bottom > otherObject.body.top;
                    }

                    if (collision)
                    {
                        object.onCollide(otherObject);
                    }
                }
            }
        }
    }

    public final void pointerReleased(int x, int y)
    {
        // In each of these three pointer handlers, the board gets the event before any object.
        board.onRelease(x, y);
        for (int i = 0; i < objects.size(); i++)
        {
            ((GameObject) objects.get(i)).onRelease(x, y);
        }
    }

    public final void pointerDragged(int x, int y)
    {
        board.onDrag(x, y);
        for (int i = 0; i < objects.size(); i++)
        {
            ((GameObject) objects.get(i)).onDrag(x, y);
        }
    }

    public final void pointerPressed(int x, int y)
    {
        board.onPress(x, y);
        for (int i = 0; i < objects.size(); i++)
        {
            ((GameObject) objects.get(i)).onPress(x, y);
        }
    }

    public static void renderOverlay(Graphics graphics)
    {
        // A separate front pass, so each object's renderFront lands above everything drawn by
        // render; the caller decides when it runs.
        for (int i = 0; i < objects.size(); i++)
        {
            ((GameObject) objects.get(i)).renderFront(graphics);
        }
    }
}
