/*
 * Computes screen-relative anchor points for buttons, menus, draggable rows and cake spawns from
 * Game.screenWidth and Game.screenHeight, so initLayout must run after the screen size is known.
 * Fixed points come from small helpers that scale one dimension by a constant fraction and
 * truncate the result to int. Cake points are random, and initCakePositions can be called again to
 * re-roll them. Every point is a field that the scene loader reads directly.
 */
package game;

import game.com.renderedideas.platform.Timer;

public final class Layout 
{
    public Point playButton;
    public Point optionsButton;
    public Point exitButton;
	
    public Point topCakeA;
    public Point topCakeB;
    public Point topCakeD;
    public Point topCakeE;
    public Point topCakeF;
    public Point sideCakeC;
    public Point sideCakeD;
    public Point topCakeC;
    public Point sideCakeB;
    public Point sideCakeA;
	
    public Point menuLeft;
    public Point menuRight;
    public Point helpButton;
	
    public Point row1Left;
    public Point row1Right;
    public Point row2Left;
    public Point row2Right;
    public Point row3Left;
    public Point row3Right;
	
    public Point topRowOne;
    public Point topRowTwo;
    public Point topRowThree;
	
    public Point midRowFive;
	
    public Point midRowOne;
    public Point midRowTwo;
    public Point midRowThree;
    public Point midRowFour;
	
    private int sideCakeOffset;
    Point ovenPoint;
    Point fridgePoint;
    Point sinkPoint;
    private int topCakeOffset;
    private int cakeYOffset;

    public final void initLayout()
    {
        sideCakeOffset = 0; //redundant assignment
        topCakeOffset = 0; //redundant assignment
        cakeYOffset = 0; // redundant assignment
	// Each helper scales either the width or the height; e.g. get67Percent uses the height, so a
	// 320-high screen gives (int) 214.4 = 214.
	playButton = new Point(get10Percent(), get67Percent());
       
	optionsButton = new Point(get50Percent(), get66Percent());
	exitButton = new Point(get85Percent(), get65PercentHeight());

        // Cake points are filled here too, so they exist before the cake scene first loads.
        initCakePositions();
        
	menuLeft = new Point(get19Percent(), get75Percent());
	menuRight = new Point(get80Percent(), get75Percent());
	
	helpButton = new Point(get20Percent(), get67Percent());
        
        ovenPoint = new Point(get50Percent(), get75Percent());
        // fridgePoint and sinkPoint share 40% of the height and sit at 30% and 70% of the width.
        fridgePoint = new Point(get30PercentWidth(), (int) (Game.screenHeight * 0.4f));
        sinkPoint = new Point((int) (Game.screenWidth * 0.7f), (int) (Game.screenHeight * 0.4f));
        
	row1Left = new Point(get10Percent(), get35Percent());
	row1Right = new Point(get30PercentWidth(), get35Percent());
	row2Left = new Point(get10Percent(), get45Percent());
	row2Right = new Point(get30PercentWidth(), get45Percent());
        
        row3Left = new Point(get10Percent(), get57Percent());
        row3Right = new Point(get30PercentWidth(), get57Percent());
	
	topRowOne = new Point(get21Percent(), get10PercentHeight());
	topRowTwo = new Point(get41Percent(), get10PercentHeight());
	topRowThree = new Point(get65Percent(), get10PercentHeight());
	
	midRowOne = new Point(get21Percent(), get30Percent());
	midRowTwo = new Point(get44Percent(), get30Percent());
	midRowThree = new Point(get65Percent(), get30Percent());
	midRowFour = new Point(get21Percent(), get49Percent());
	midRowFive = new Point(get43Percent(), get49Percent());

	new Point(get20Percent(), 0);
	new Point(-get20Percent(), 0);
	new Point(get20Percent(), (int) (Game.screenHeight * 0.5f));
	new Point(-get20Percent(), (int) (Game.screenHeight * 0.5f));
    }


    public final void initCakePositions() {
        topCakeA = new Point(randomTopCakeX(), randomCakeY());
        topCakeB = new Point(randomTopCakeX(), randomCakeY());
        topCakeC = new Point(randomTopCakeX(), randomCakeY());
        sideCakeA = new Point(randomSideCakeX(), randomCakeY());
        sideCakeB = new Point(randomSideCakeX(), randomCakeY());
        topCakeD = new Point(randomTopCakeX(), randomCakeY());
        topCakeE = new Point(randomTopCakeX(), randomCakeY());
        topCakeF = new Point(randomTopCakeX(), randomCakeY());
        sideCakeC = new Point(randomSideCakeX(), randomCakeY());
        sideCakeD = new Point(randomSideCakeX(), randomCakeY());
    }
    
    private static int randomSideCakeX()
    {
        // Integer math multiplies before dividing, so a 240-wide screen and a draw of 20 give 240
        // * 20 / 100 = 48 instead of losing the fraction.
        return Game.screenWidth * Timer.random(10, 30) / 100;
    }

    private static int randomTopCakeX()
    {
        // Top cakes are placed in a right-hand band of the width starting at 78 percent, while
        // side cakes use the 10–30 percent band.
        return Game.screenWidth * Timer.random(78, 94) / 100;
    }

    private static int randomCakeY()
    {
        // The range passed here extends past 100 percent, so unlike the X bands, Y is not confined
        // to the screen's height.
        return Game.screenHeight * Timer.random(38, 110) / 100;
    }

    private int get57Percent()
    {
        return (int) (Game.screenHeight * 0.57f);
    }

    private int get50Percent()
    {
        return (int) (Game.screenWidth * 0.5f);
    }

    private int get49Percent()
    {
        return (int) (Game.screenHeight * 0.49f);
    }

    private int get45Percent()
    {
        return (int) (Game.screenHeight * 0.45f);
    }

    /**
     * This helper and the 43, 41, 21 and 65 percent ones multiply by a double literal, the rest by
     * a float; the int cast truncates both toward zero.
     */
    private int get44Percent()
    {
        return (int) (Game.screenWidth * 0.44);
    }

    private int get43Percent()
    {
        return (int) (Game.screenWidth * 0.43);
    }

    private int get41Percent()
    {
        return (int) (Game.screenWidth * 0.41);
    }

    /**
     * Scales the height; the width version of this fraction is get30PercentWidth.
     */
    private int get30Percent()
    {
        return (int) (Game.screenHeight * 0.3f);
    }

    private int get35Percent()
    {
        return (int) (Game.screenHeight * 0.35f);
    }

    private int get30PercentWidth()
    {
        return (int) (Game.screenWidth * 0.3f);
    }

    private int get21Percent()
    {
        return (int) (Game.screenWidth * 0.21);
    }

    private int get20Percent()
    {
        return (int) (Game.screenWidth * 0.2f);
    }

    private int get19Percent()
    {
        return (int) (Game.screenWidth * 0.19f);
    }

    private int get10Percent()
    {
        return (int) (Game.screenWidth * 0.1f);
    }

    private int get10PercentHeight()
    {
        return (int) (Game.screenHeight * 0.1f);
    }

    private int get65Percent()
    {
        return (int) (Game.screenWidth * 0.65);
    }

    private int get67Percent()
    {
        return (int) (Game.screenHeight * 0.67f);
    }

    private int get80Percent()
    {
        return (int) (Game.screenWidth * 0.8f);
    }

    private int get75Percent()
    {
        return (int) (Game.screenHeight * 0.75f);
    }

    private int get66Percent()
    {
        return (int) (Game.screenHeight * 0.66f);
    }

    private int get65PercentHeight()
    {
        return (int) (Game.screenHeight * 0.65f);
    }

    private int get85Percent()
    {
        return (int) (Game.screenWidth * 0.85f);
    }

}
