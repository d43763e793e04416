/*
 * Receives multi-touch updates from the Nokia multipoint API. It registers with the shared
 * MultipointTouch instance when created and unregisters in release. Each changed pointer's state
 * picks a handler: 1 goes to the canvas input's press handler, 2 and 3 to Game's release and drag
 * handlers, and any other state is ignored.
 */
package game;

import game.com.renderedideas.platform.GameMIDlet;

import com.nokia.mid.ui.multipointtouch.MultipointTouch;
import com.nokia.mid.ui.multipointtouch.MultipointTouchListener;

class TouchInput extends MultiTouchSupport implements MultipointTouchListener
{
	private MultipointTouch multipointTouch = MultipointTouch.getInstance();

	TouchInput()
	{
		this.multipointTouch.addMultipointTouchListener(this);
	}

	public final void release()
	{
		this.multipointTouch.removeMultipointTouchListener(this);
	}

	public void pointersChanged(int[] pointerIds)
    {
		for (int i = 0; i < pointerIds.length; i++)
		{
			int pointerId = pointerIds[i];
			int pointerState = MultipointTouch.getState(pointerId);
			int x = MultipointTouch.getX(pointerId);
			int y = MultipointTouch.getY(pointerId);
			switch (pointerState)
			{
			case 1:
				GameMIDlet.instance.gameCanvas.input.pointerPressed(pointerId, x, y);
				break;
			case 2:
                Game.pointerReleased(pointerId, x, y);
                break;
            case 3:
                Game.pointerDragged(pointerId, x, y);
                break;
		}
	}
    }
}
