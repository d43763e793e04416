/*
 * Moves an on-screen selector image with held direction keys. keyPressed and keyReleased set or
 * clear one of four static direction flags. update, called each frame, shifts the position by
 * speed pixels for each held direction and keeps it inside the screen. init must run first,
 * because render and update do nothing until it has created the image and the position.
 */
package game;

import game.com.renderedideas.platform.ImageSprite;

import javax.microedition.lcdui.Graphics;

public final class Cursor
{
	private static int speed;
	private static ImageSprite cursorImage;
	public static Point cursorPosition;
	private static boolean moveRight;
	private static boolean moveUp;
	private static boolean moveLeft;
	private static boolean moveDown;

    public static void init()
    {
        speed = 3;
        cursorImage = new ImageSprite("selector.png");
        cursorPosition = new Point(Game.screenWidth / 2, Game.screenHeight / 2);
    }

    public static void render(Graphics g)
    {
        if (cursorImage != null && cursorPosition != null)
        {
            ImageSprite.draw(g, cursorImage, cursorPosition.x, cursorPosition.y);
        }
    }

    public static void update()
    {
        if (cursorPosition != null)
        {
            // Opposite directions held together cancel out, since each adds or subtracts the same
            // speed.
            if (moveRight)
            {
                cursorPosition.x += speed;
            }
            if (moveUp)
            {
                cursorPosition.y -= speed;
            }
            if (moveLeft)
            {
                cursorPosition.x -= speed;
            }
            if (moveDown)
            {
                cursorPosition.y += speed;
            }
            // Kept within 0 to the screen size inclusive; e.g. x = 2 with left held gives −1,
            // which becomes 0.
            cursorPosition.x = (int) MathUtil.clamp(cursorPosition.x, 0.0F, Game.screenWidth);
            cursorPosition.y = (int) MathUtil.clamp(cursorPosition.y, 0.0F, Game.screenHeight);
        }
    }

    // character key codes
    public static void keyPressed(int keyCode)
    {    
    	// Two key codes map to each direction, so either one of a pair sets the same flag.
    	// Releasing either one clears that flag even if the other is still held.
    	switch(keyCode) {
    	  case 105 :
    	    moveUp = true;
    	    break;
    	  case 107 :
    	    moveLeft = true;
    	    break;
    	  case 109 :
    	    moveRight = true;
    	    break;
    	  case 111 :
    	    moveDown = true;
    	    break;
    	  case 114 :
    	    moveUp = true;
    	    break;
    	  case 115 :
    	    moveDown = true;
    	    break;
    	  case 116 :
    	    moveLeft = true;
    	    break;
    	  case 117 :
    	    moveRight = true;
    	    break;
    	}
    }

    public static void keyReleased(int keyCode)
    {    	
    	switch(keyCode) {
    	  case 105 :
    	    moveUp = false;
    	    break;
    	  case 107 :
    	    moveLeft = false;
    	    break;
    	  case 109 :
    	    moveRight = false;
    	    break;
    	  case 111 :
    	    moveDown = false;
    	    break;
    	  case 114 :
    	    moveUp = false;
    	    break;
    	  case 115 :
    	    moveDown = false;
    	    break;
    	  case 116 :
    	    moveLeft = false;
    	    break;
    	  case 117 :
    	    moveRight = false;
    	    break;
    	}
    }
}
