package game;

import game.com.renderedideas.platform.ImageSprite;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * A fixed-width font from the glyph sheet name.png: one row of equal cells for the characters 32
 * to 126 in order. Other characters are drawn as blanks.
 */
public final class BitmapFont
{
    private static final int FIRST = 32;
    private static final int COUNT = 95;
    private final ImageSprite sheet;
    private final int cellWidth;

    public BitmapFont(final String name)
    {
        sheet = new ImageSprite(name);
        // Each glyph's cell width. A 950-pixel sheet gives 10-pixel cells, and any remainder
        // pixels at the right are never drawn.
        cellWidth = sheet.getWidth() / COUNT;
    }

    public final int getHeight()
    {
        return sheet.getHeight();
    }

    public final int stringWidth(final String text)
    {
        return text.length() * cellWidth;
    }

    public final void drawString(final String text, final Graphics g, final int x, final int y)
    {
        for (int i = 0; i < text.length(); i++)
        {
            final int cell = text.charAt(i) - FIRST;
            // Cell 0, the space, and characters outside 32 to 126 are skipped, but they still take
            // up one cell of width.
            if (cell > 0 && cell < COUNT)
            {
                g.drawRegion(sheet.image, cell * cellWidth, 0, cellWidth, sheet.getHeight(), Sprite.TRANS_NONE, x + i * cellWidth, y, Graphics.TOP | Graphics.LEFT);
            }
        }
    }
}
