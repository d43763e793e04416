/*
 * Registers this object as the gesture listener of the MIDlet's game canvas and turns each drag
 * into one of four swipe codes, which it hands to Game.handleSwipe. The constructor registers an
 * interactive zone and the listener; release unregisters every zone on that canvas, after which no
 * more gestures arrive here.
 */
package game;

import game.com.renderedideas.platform.GameMIDlet;

import com.nokia.mid.ui.gestures.GestureEvent;
import com.nokia.mid.ui.gestures.GestureInteractiveZone;
import com.nokia.mid.ui.gestures.GestureListener;
import com.nokia.mid.ui.gestures.GestureRegistrationManager;

class GestureHandler extends GestureSupport implements GestureListener
{
    GestureHandler()
    {
        final GestureInteractiveZone gestureInteractiveZone = new GestureInteractiveZone(4);
        // The zone and the listener both attach to GameMIDlet.instance.gameCanvas, so the canvas
        // must exist before this object is constructed.
        GestureRegistrationManager.register(GameMIDlet.instance.gameCanvas, gestureInteractiveZone);
        GestureRegistrationManager.setListener(GameMIDlet.instance.gameCanvas, this);
    }

    @Override
    public final void release()
    {
        GestureRegistrationManager.unregisterAll(GameMIDlet.instance.gameCanvas);
    }

    // Drags longer than 10 pixels along the dominant axis are passed on as swipe codes 118-121
    @Override
    public void gestureAction(final Object o, final GestureInteractiveZone gestureInteractiveZone, final GestureEvent gestureEvent)
    {
        // The axis with the larger absolute drag wins, and ties fall through to the vertical
        // branch. For example, dx = -15 and dy = 4 gives code 118, while dx = 3 and dy = 3 takes
        // the vertical branch and sends nothing because 3 is not above 10.
        if (Math.abs(gestureEvent.getDragDistanceX()) > Math.abs(gestureEvent.getDragDistanceY()))
        {
            if (Math.abs(gestureEvent.getDragDistanceX()) > 10)
            {
                if (gestureEvent.getDragDistanceX() > 0)
                {
                    Game.handleSwipe(119);
                }
                else
                {
                    Game.handleSwipe(118);
                }
            }
        }
        else if (Math.abs(gestureEvent.getDragDistanceY()) > 10)
        {
            // A positive Y drag sends 121 and a negative one sends 120. On the X axis, positive
            // sends 119 and negative sends 118.
            if (gestureEvent.getDragDistanceY() > 0)
            {
                Game.handleSwipe(121);
            }
            else
            {
                Game.handleSwipe(120);
            }
        }
    }
}
