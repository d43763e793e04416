/*
 * Keeps the display backlight at full level from its own thread, reapplying it every ten seconds
 * while running is true.
 */
package game;

import com.nokia.mid.ui.DeviceControl;

public class BacklightBlinker extends Service implements Runnable
{
    private boolean running = false;

    BacklightBlinker()
    {
    }

    public void run()
    {
        while (running)
        {
            //Keep the backlight on at full level
            final int lightNumber = 0; //display backlight
            final int level = 100; //full brightness
            DeviceControl.setLights(lightNumber, level);

            long millis = 10 * 1000; //10 seconds
            try {Thread.sleep(millis);} catch (Exception e) {}
        }
    }

    public final void startBlinking()
    {
        running = true;
        // Each call starts another thread; stopBlinking just clears the flag, which each loop sees
        // only after its sleep, up to ten seconds later.
        Thread thread = new Thread(this);
        thread.start();
    }

    public final void stopBlinking()
    {
        running = false;
    }
}
