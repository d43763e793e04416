/*
 * Checks for the multipoint touch API by class name and, if it is present, creates game.TouchInput
 * by reflection and stores it in the shared instance. init reports whether that instance was
 * created.
 */
package game;

public abstract class MultiTouchSupport {
    public static MultiTouchSupport instance;

    public static boolean init() {
        instance = createInstance();
        return instance != null;
    }

    public abstract void release();

    private static MultiTouchSupport createInstance() {
        MultiTouchSupport result = null;

        try {
            // If the API class is missing, forName throws, TouchInput is never created and null is
            // returned. Any exception from the creation is caught the same way.
            Class.forName("com.nokia.mid.ui.multipointtouch.MultipointTouch");
            result = (MultiTouchSupport) Class.forName("game.TouchInput").newInstance();
        } catch (Exception e) {
            System.out.println("No Multitouch API");
        }

        return result;
    }
}
