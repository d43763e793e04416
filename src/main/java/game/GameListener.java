/*
 * Abstract contract for a mode driven by the game loop: per-frame update, render with an alpha
 * value, key and pointer events, reset, an event hook taking a finger index, and disposal.
 */
package game;

import javax.microedition.lcdui.Graphics;

public abstract class GameListener
{
    public abstract void update();

    public abstract void render(Graphics g, float alpha);

    public abstract void keyPressed(int keyCode);

    public abstract void keyReleased(int keyCode);

    public abstract void pointerPressed(int x, int y);

    public abstract void pointerReleased(int x, int y);

    public abstract void pointerDragged(int pointerId, int x, int y);

    public abstract void reset();

    public abstract void onEvent(int fingerIndex);

    public abstract void dispose();
}
