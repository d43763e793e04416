/*
 * Builds one titled panel for each MIDlet property, holding the property's value as an upper-case
 * label, and stacks the panels once in the constructor. render fills the screen white and draws
 * the panels in order. Both label kinds share one font, which dispose releases.
 */
package game;

import game.com.renderedideas.platform.GameMIDlet;
import game.com.renderedideas.platform.ObjectList;

import javax.microedition.lcdui.Graphics;

/**
 * Credits (view 203): the MIDlet's name, vendor and version in panels. A tap or the back key
 * returns to the menu.
 */
public final class RoomView extends GameListener
{
    private final ObjectList panels = new ObjectList();

    public RoomView()
    {
        final BitmapFont font = new BitmapFont("fonts/orangeFont");
        Panel.setFont(font, 0);
        UpperCaseLabel.setFont(font, 0);
        addPanel("Name", "MIDlet-Name");
        addPanel("Vendor", "MIDlet-Vendor");
        addPanel("Version", "MIDlet-Version");
        // The panels start at 10% of the screen height, and each begins at the bottom of the one
        // before. Each layout must therefore run before the next panel's top is known.
        float top = Game.screenHeight * 0.1f;
        for (int i = 0; i < panels.size(); i++)
        {
            final Panel panel = getPanel(i);
            panel.layout(top);
            top = panel.getBottom();
        }
    }

    private void addPanel(final String title, final String property)
    {
        final Panel panel = new Panel(title);
        // Joining with an empty string makes a missing property show as the text null.
        panel.addChild(new UpperCaseLabel(GameMIDlet.instance.getAppProperty(property) + ""));
        panels.add(panel);
    }

    final Panel getPanel(final int index)
    {
        return (Panel) panels.get(index);
    }

    public final void update()
    {
    }

    public final void render(final Graphics g, final float alpha)
    {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        for (int i = 0; i < panels.size(); i++)
        {
            getPanel(i).render(g);
        }
    }

    public final void keyPressed(final int keyCode)
    {
    }

    public final void keyReleased(final int keyCode)
    {
    }

    public final void pointerPressed(final int x, final int y)
    {
        GameFlow.changeView(202);
    }

    public final void pointerReleased(final int x, final int y)
    {
    }

    public final void pointerDragged(final int pointerId, final int x, final int y)
    {
    }

    public final void reset()
    {
        // The back key leaves the same way a tap does.
        GameFlow.changeView(202);
    }

    public final void onEvent(final int fingerIndex)
    {
    }

    public final void dispose()
    {
        Panel.releaseFont();
        UpperCaseLabel.clearFont();
    }
}
