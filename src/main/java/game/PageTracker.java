/*
 * Builds the request URL on the caller's thread from the view id, the account property, the
 * session data, the screen size and the colour count. It then sends the request from a new thread,
 * so the game doesn't wait on the network.
 */
package game;

import game.com.renderedideas.platform.GameMIDlet;

import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Display;

/**
 * Sends a page-view request for each view the game changes to. The account id is the MIDlet
 * property Analytics-Account. A request that fails is ignored.
 */
public final class PageTracker
{
    /**
     * fill is called on every request this tracker builds, so all of them use the same session.
     */
    public final VisitorSession session = new VisitorSession();

    final String buildUrl(final int viewId)
    {
        final PageViewRequest request = new PageViewRequest(String.valueOf(viewId));
        request.setAccountId(GameMIDlet.instance.getAppProperty("Analytics-Account"));
        session.fill(request);
        request.setScreenWidth(Game.screenWidth);
        request.setScreenHeight(Game.screenHeight);
        request.setColorDepth(Display.getDisplay(GameMIDlet.instance).numColors());
        return request.buildParams().buildUrl();
    }

    public final void trackPageView(final int viewId)
    {
        final String url = buildUrl(viewId);
        new Thread()
        {
            public void run()
            {
                try
                {
                    final HttpConnection connection = MenuItem.openConnection(url);
                    // Reading the response code is what makes the HTTP request go out; the body is
                    // never read.
                    connection.getResponseCode();
                    connection.close();
                }
                catch (Exception e)
                {
                    System.out.println("Page view not sent: " + e);
                }
            }
        }.start();
    }
}
