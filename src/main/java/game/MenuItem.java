/*
 * A button drawn centred on its point. Its hit test covers the image's bounds and plays the click
 * sound whenever it reports a hit. The class also opens HTTP connections for PageTracker.
 */
package game;

import java.io.IOException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Graphics;
import game.com.renderedideas.platform.ImageSprite;

public class MenuItem
{
    int centerX;
    int centerY;
    private ImageSprite image;
    
    private MenuItem()
    {
    }
    
    public MenuItem(final int centerX, final int centerY, final ImageSprite image) {
        super();
        this.centerX = centerX;
        this.centerY = centerY;
        this.image = image;
    }
    
    public final void render(final Graphics graphics) {
        ImageSprite.draw(graphics, this.image, this.centerX - this.image.getWidth() / 2, this.centerY - this.image.getHeight() / 2);
    }
    
    /**
     * Edges count as inside: a 40-pixel-wide image centred at x = 100 covers x from 80 to 120.
     */
    public final boolean contains(final int x, final int y) {

        if (x >= this.centerX - this.image.getWidth() / 2 && x <= this.centerX + this.image.getWidth() / 2 && y >= this.centerY - this.image.getHeight() / 2 && y <= this.centerY + this.image.getHeight() / 2) {
            // The sound is a side effect of the test, so a call to contains that hits always
            // clicks.
            GameFlow.clickSound.play();
            return true;
        }
        return false;
    }
    
    public static HttpConnection openConnection(final String url) throws IOException {
        // An empty URL fails before any connection is opened.
        if (StringUtil.isEmpty(url)) {
            throw new IllegalArgumentException("URL must not be empty.");
        }
        return (HttpConnection)Connector.open(url);
    }
}
