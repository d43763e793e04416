/*
 * Titled vertical container: layout stacks the children below an upper-cased title, and render
 * draws the title centred horizontally, then each child. The shared static font must be set
 * through setFont before either is called.
 */
package game;

import game.com.renderedideas.platform.ObjectList;

import javax.microedition.lcdui.Graphics;

public final class Panel extends LayoutItem
{
    private static BitmapFont font;
    private static int spacing;
    private ObjectList children;
    private String title;

    public Panel(String title)
    {
	children = new ObjectList();
	this.title = title.toUpperCase();
    }

    public final void addChild(LayoutItem child)
    {
	children.add(child);
    }

    final LayoutItem getChild(int index)
    {
        return (LayoutItem) children.get(index);
    }

    public final void layout(float top)
    {
    	this.top = top;
    	// Each later child starts at the previous child's bottom with no gap, and spacing is added
    	// once after the last. E.g. top 50, font height 12 and spacing 10 put the first child at
    	// 72.
    	float childTop = this.top + font.getHeight() + spacing;
    	for (int i = 0; i < children.size(); i++)
    	{
    		LayoutItem child = getChild(i);
    		child.layout(childTop);
    		childTop = child.getBottom();
    		if (i == children.size() - 1)
    		{
    			childTop += spacing;
    		}
    	}
    	bottom = childTop;
    }

    final void render(Graphics g)
    {
    	font.drawString(title, g, (Game.screenWidth / 2) - font.stringWidth(title) / 2, (int) getTop());
    	
        for (int i = 0; i < children.size(); i++)
        {
            getChild(i).render(g);
        }
    }

    public static void setFont(BitmapFont bitmapFont, int x)
    {
        font = bitmapFont;
        spacing = 10;
    }

    public static void releaseFont()
    {
        font = null;
    }
}
