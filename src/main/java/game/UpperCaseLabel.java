package game;

import javax.microedition.lcdui.Graphics;

/**
 * A horizontally centred label that shows its text in upper case.
 */
public final class UpperCaseLabel extends LayoutItem {
    /**
     * One font and spacing are shared by every label.
     */
    private static BitmapFont font;
    private static int lineSpacing;

    private String upperText;

    public UpperCaseLabel(final String text) {
        // The text is upper-cased once, here. A null text throws NullPointerException.
        this.upperText = text.toUpperCase();
    }

    /**
     * Update the top position and the bottom position.
     * @param top Position.
     */
    @Override
    public final void layout(final float top) {
        this.top = top;
        // Height is the font height plus the fixed spacing of 5.
        final int n = UpperCaseLabel.font.getHeight() + UpperCaseLabel.lineSpacing;
        this.bottom = this.top + n;
    }

    /**
     * Render the text.
     * @param graphics the graphics object to render onto.
     */
    @Override
    final void render(final Graphics graphics) {
        // Screen width 240 and text width 100 put the text at x 70.
        final int n = Game.screenWidth / 2 - UpperCaseLabel.font.stringWidth(this.upperText) / 2;
        UpperCaseLabel.font.drawString(this.upperText, graphics, n, (int) this.getTop());
    }

    /**
     * Set the text font.
     * @param font the used font.
     * @param spacing ignored; the line spacing is always 5.
     * @see BitmapFont
     */
    public static void setFont(final BitmapFont font, final int spacing) {
        UpperCaseLabel.font = font;
        UpperCaseLabel.lineSpacing = 5;
    }

    /**
     * setFont() must run again before setTop() or render(), which both read the font.
     */
    public static void clearFont() {
        UpperCaseLabel.font = null;
    }
}
