/*
 * A menu screen with ten buttons: back, credits, help, feedback and more games in a left column,
 * and timer, social links and a tutorial toggle in a right column, all placed by fractions of the
 * screen height. Keys move the shared Cursor, and two key codes act as a press at the cursor.
 * pointerPressed checks the items in a fixed order and then changes the view, opens the feedback
 * form or a link, or sets a flag. The dialogs for listen time and tutorial are run by the next
 * update, not inside the press handler. The static tutorialActive decides which tutorial icon is
 * drawn.
 */
package game;

import game.com.renderedideas.platform.GameMIDlet;
import game.com.renderedideas.platform.ImageSprite;
import game.com.renderedideas.platform.PersistentStore;
import game.com.renderedideas.platform.Utility;

import javax.microedition.lcdui.Graphics;

public final class MainMenu extends GameListener
{
    private ImageSprite background;
    private ImageSprite backImage;
    private MenuItem backItem;
    private Point backPoint;
    private ImageSprite creditsImage;
    private MenuItem creditsItem;
    private Point creditsPoint;
    private ImageSprite moreGamesImage;
    private MenuItem moreGamesItem;
    private Point moreGamesPoint;
    private ImageSprite feedbackImage;
    private MenuItem feedbackItem;
    private Point feedbackPoint;
    private ImageSprite helpImage;
    private MenuItem helpItem;
    private Point helpPoint;
    private ImageSprite facebookImage;
    private MenuItem facebookItem;
    private Point facebookPoint;
    private ImageSprite twitterImage;
    private MenuItem twitterItem;
    private Point twitterPoint;
    /**
     * Set by a press on the timer button and cleared by the next update after it asks for input.
     */
    private boolean waitingListenTime;
    private ImageSprite timerImage;
    private Point timerPoint;
    private MenuItem timerItem;
    private ImageSprite googleImage;
    private Point googlePoint;
    private MenuItem googleItem;
    private ImageSprite tutOnImage;
    private ImageSprite tutOffImage;
    private Point tutPoint;
    private MenuItem tutOnItem;
    private MenuItem tutOffItem;
    /**
     * Set by a press on the tutorial button and cleared by the next update after the confirm
     * dialog.
     */
    private boolean waitingTutorial;
    /**
     * Static, so the choice outlives this menu instance.
     */
    static boolean tutorialActive;

    public MainMenu()
    {
        this.waitingListenTime = false;
        this.waitingTutorial = false;
        this.background = new ImageSprite("images/play/bg.png");
        this.backImage = new ImageSprite("images/menuButtons/back.png");
        this.creditsImage = new ImageSprite("images/menuButtons/credits.png");
        this.moreGamesImage = new ImageSprite("images/menuButtons/moreGames.png");
        this.feedbackImage = new ImageSprite("images/menuButtons/feedback.png");
        this.helpImage = new ImageSprite("images/menuButtons/help.png");
        this.facebookImage = new ImageSprite("images/menuButtons/facebook.png");
        this.twitterImage = new ImageSprite("images/menuButtons/twitter.png");
        this.googleImage = new ImageSprite("images/menuButtons/google.png");
        this.timerImage = new ImageSprite("images/buttons/timer.png");
        this.tutOffImage = new ImageSprite("images/buttons/tutOff.png");
        this.tutOnImage = new ImageSprite("images/buttons/tutOn.png");
        // Every left-column button sits at 0.6 times the back image's width. Their heights are
        // credits 0.1, help 0.3, feedback 0.5, more games 0.7 and back 0.9 of the screen, which on
        // a 320-pixel screen gives 32, 96, 160, 224 and 288.
        this.backPoint = new Point((int)(this.backImage.getWidth() * 0.6f), (int)(Game.screenHeight * 0.9f));
        this.helpPoint = new Point((int)(this.backImage.getWidth() * 0.6f), (int)(Game.screenHeight * 0.3f));
        this.feedbackPoint = new Point((int)(this.backImage.getWidth() * 0.6f), (int)(Game.screenHeight * 0.5f));
        this.creditsPoint = new Point((int)(this.backImage.getWidth() * 0.6f), (int)(Game.screenHeight * 0.1f));
        this.moreGamesPoint = new Point((int)(this.backImage.getWidth() * 0.6f), (int)(Game.screenHeight * 0.7f));
        // The right-column x is the screen width minus 0.6 times the twitter image's width, so a
        // 240-wide screen with a 50-pixel image gives 210. Its rows are timer 0.1, facebook 0.3,
        // twitter 0.5, google 0.7 and tutorial 0.9.
        this.facebookPoint = new Point(Game.screenWidth - (int)(this.twitterImage.getWidth() * 0.6f), (int)(Game.screenHeight * 0.3f));
        this.twitterPoint = new Point(Game.screenWidth - (int)(this.twitterImage.getWidth() * 0.6f), (int)(Game.screenHeight * 0.5f));
        this.googlePoint = new Point(Game.screenWidth - (int)(this.twitterImage.getWidth() * 0.6f), (int)(Game.screenHeight * 0.7f));
        this.timerPoint = new Point(Game.screenWidth - (int)(this.twitterImage.getWidth() * 0.6f), (int)(Game.screenHeight * 0.1f));
        this.tutPoint = new Point(Game.screenWidth - (int)(this.twitterImage.getWidth() * 0.6f), (int)(Game.screenHeight * 0.9f));
        this.backItem = new MenuItem(this.backPoint.x, this.backPoint.y, this.backImage);
        this.creditsItem = new MenuItem(this.creditsPoint.x, this.creditsPoint.y, this.creditsImage);
        this.moreGamesItem = new MenuItem(this.moreGamesPoint.x, this.moreGamesPoint.y, this.moreGamesImage);
        this.feedbackItem = new MenuItem(this.feedbackPoint.x, this.feedbackPoint.y, this.feedbackImage);
        this.helpItem = new MenuItem(this.helpPoint.x, this.helpPoint.y, this.helpImage);
        this.facebookItem = new MenuItem(this.facebookPoint.x, this.facebookPoint.y, this.facebookImage);
        this.twitterItem = new MenuItem(this.twitterPoint.x, this.twitterPoint.y, this.twitterImage);
        this.googleItem = new MenuItem(this.googlePoint.x, this.googlePoint.y, this.googleImage);
        this.timerItem = new MenuItem(this.timerPoint.x, this.timerPoint.y, this.timerImage);
        // The two tutorial items share one point, and render draws one of them depending on
        // tutorialActive.
        this.tutOnItem = new MenuItem(this.tutPoint.x, this.tutPoint.y, this.tutOnImage);
        this.tutOffItem = new MenuItem(this.tutPoint.x, this.tutPoint.y, this.tutOffImage);
    }

    public final void update()
    {
        // The cursor is updated every frame, before any pending dialog runs.
        Cursor.update();
        if (this.waitingListenTime)
        {
            try
            {
                int listenTime;
                // Only whole numbers from 5 to 10 are accepted, and they are stored in
                // milliseconds, so 7 becomes 7000. Any other number raises an alert and leaves the
                // previous value in place.
                if ((listenTime = Integer.parseInt(GameMIDlet.instance.getUserInput("Listen Time (5-10 sec):"))) >= 5 && listenTime <= 10)
                {
                    GameFlags.listenTime = listenTime * 1000;
                }
                else
                {
                    Utility.alert("Error", "Please enter Valid Value between 5 to 10 seconds");
                }
                // Runs after both a valid and an out-of-range number, so the store holds the
                // current GameFlags value. Input that is not a number jumps to the catch before
                // this line, so nothing is saved in that case.
                PersistentStore.saveData("catListemTime", "" + GameFlags.listenTime);
            }
            catch (NumberFormatException ex)
            {
                Utility.alert("Error", "Please enter Valid Value between 5 to 10 seconds");
                ex.printStackTrace();
            }
            catch (Exception ex2)
            {
                ex2.printStackTrace();
            }
            // The flag is cleared whatever the outcome, so each press on the timer button prompts
            // once.
            this.waitingListenTime = false;
        }
        else if (this.waitingTutorial)
        {
            // The confirm result becomes tutorialActive, and both branches clear the pending flag.
            if (Utility.confirm("Tutorial?", "Want To Start Tutorial?"))
            {
                MainMenu.tutorialActive = true;
                this.waitingTutorial = false;
            }
            else
            {
                MainMenu.tutorialActive = false;
                this.waitingTutorial = false;
            }
        }
    }

    public final void render(final Graphics graphics, final float n)
    {
        // The background is drawn first, then the buttons, then the cursor on top.
        ImageSprite.draw(graphics, this.background, 0, 0);
        this.backItem.render(graphics);
        this.creditsItem.render(graphics);
        this.helpItem.render(graphics);
        this.feedbackItem.render(graphics);
        this.moreGamesItem.render(graphics);
        this.facebookItem.render(graphics);
        this.twitterItem.render(graphics);
        this.googleItem.render(graphics);
        this.timerItem.render(graphics);
        if (MainMenu.tutorialActive)
        {
            this.tutOnItem.render(graphics);
        }
        else
        {
            this.tutOffItem.render(graphics);
        }
        Cursor.render(graphics);
    }

    public final void keyPressed(final int n)
    {
        Cursor.keyPressed(n);
        // For these two codes, the press is routed through pointerPressed, so keys and touch share
        // one handling path.
        if (n == 108 || n == 103)
        {
            pointerPressed(Cursor.cursorPosition.x, Cursor.cursorPosition.y);
        }
    }

    public final void keyReleased(final int n)
    {
        Cursor.keyReleased(n);
    }

    public final void pointerDragged(final int n, final int n2, final int n3)
    {
    }

    public final void pointerPressed(final int n, final int n2)
    {
        // The first item whose area contains the point wins, so the order only matters where areas
        // overlap. Credits go to view 203, back to 201 and help to 204.
        if (this.creditsItem.contains(n, n2))
        {
            GameFlow.changeView(203);
        }
        else if (this.feedbackItem.contains(n, n2))
        {
            GameMIDlet.instance.showFeedbackForm();
        }
        else if (this.moreGamesItem.contains(n, n2))
        {
            Utility.openUrl("http://www.example-studio.example/moreapps.php");
        }
        else if (this.backItem.contains(n, n2))
        {
            GameFlow.changeView(201);
        }
        else if (this.facebookItem.contains(n, n2))
        {
            Utility.openUrl("http://www.facebook.com/ExampleStudio");
        }
        else if (this.twitterItem.contains(n, n2))
        {
            Utility.openUrl("https://twitter.com/ExampleStudio");
        }
        else if (this.googleItem.contains(n, n2))
        {
            Utility.openUrl("https://plus.google.com/100000000000000000000");
        }
        else if (this.helpItem.contains(n, n2))
        {
            GameFlow.changeView(204);
        }
        else if (this.timerItem.contains(n, n2))
        {
            // Only a flag is set here. The input dialog runs in the next update.
            this.waitingListenTime = true;
        }
        else if (this.tutOnItem.contains(n, n2))
        {
            this.waitingTutorial = true;
        }
    }

    public final void pointerReleased(final int n, final int n2)
    {
    }

    /**
     * Empty, so Game.onBackKey, which calls reset, has no effect on this screen.
     */
    public final void reset()
    {
    }

    /**
     * Empty, so swipes forwarded by Game.handleSwipe are ignored here.
     */
    public final void onEvent(final int n)
    {
    }

    public final void dispose()
    {
    }
}
