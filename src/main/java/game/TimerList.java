package game;

import game.com.renderedideas.platform.ObjectList;

import javax.microedition.lcdui.Graphics;

/**
 * The running timers of a scene. Timers have nothing to draw.
 */
final class TimerList
{
    final ObjectList timers = new ObjectList();

    /**
     * Empty on purpose: nothing is drawn, whatever the list holds.
     */
    final void render(final Graphics g)
    {
    }
}
