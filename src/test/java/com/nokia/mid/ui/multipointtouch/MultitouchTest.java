/*
 * Checks how MultiTouchSupport's listener turns Nokia multipoint pointer states into calls on
 * Game.currentCanvas. After the emulator starts, a recording canvas replaces the current one. Slot
 * 2 of the static MultipointTouch arrays is then set to states 1, 2 and 3 in turn, and each change
 * is reported for pointer 2. The recorded calls must be press, release and drag, in that order,
 * with only the drag carrying the pointer id.
 */
package com.nokia.mid.ui.multipointtouch;

import static org.junit.Assert.assertEquals;

import game.Emulator;
import game.Game;
import game.GameListener;
import game.MultiTouchSupport;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import org.junit.Test;

public class MultitouchTest {

    @Test
    public void pointerStatesReachPressReleaseAndDrag() throws Exception {
        Emulator.start();
        final Vector calls = new Vector();
        Game.currentCanvas = new GameListener() {
            public void update() { }
            public void render(Graphics g, float alpha) { }
            public void keyPressed(int keyCode) { }
            public void keyReleased(int keyCode) { }
            public void pointerPressed(int x, int y) { calls.addElement("press " + x + " " + y); }
            public void pointerReleased(int x, int y) { calls.addElement("release " + x + " " + y); }
            public void pointerDragged(int id, int x, int y) { calls.addElement("drag " + id + " " + x + " " + y); }
            public void reset() { }
            public void onEvent(int fingerIndex) { }
            public void dispose() { }
        };
        // The cast expects the emulator start to have installed a listener that is also a
        // MultipointTouchListener.
        final MultipointTouchListener touch = (MultipointTouchListener) MultiTouchSupport.instance;
        for (int state = 1; state <= 3; state++) {
            // Each pass uses new coordinates of 10 and 20 times the state, so every recorded call
            // shows which pass made it.
            MultipointTouch.states[2] = state;
            MultipointTouch.xs[2] = 10 * state;
            MultipointTouch.ys[2] = 20 * state;
            touch.pointersChanged(new int[] { 2 });
        }
        assertEquals("[press 10 20, release 20 40, drag 2 30 60]", calls.toString());
    }
}
