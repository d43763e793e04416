/*
 * Runs the game in the emulator and calls device listener callbacks directly with hand-made
 * gesture, sensor and payment data. The tests check, in turn, that a horizontal drag on the help
 * view leads to the main menu and that int and double sensor readings reach the game with their
 * range. They also check the stored purchase flags, and that a page-view URL carries its page, the
 * account parameter, the visitor id and the screen size.
 */
package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.nokia.mid.ui.gestures.GestureEvent;
import com.nokia.mid.ui.gestures.GestureInteractiveZone;
import com.nokia.mid.ui.gestures.GestureListener;

import game.com.nokia.payment.PurchaseData;
import game.com.renderedideas.platform.GameMIDlet;
import game.com.renderedideas.platform.PersistentStore;

import javax.microedition.sensor.ChannelInfo;
import javax.microedition.sensor.Data;
import javax.microedition.sensor.DataListener;
import javax.microedition.sensor.MeasurementRange;

import org.junit.Test;

public class DevicesTest {

    @Test
    public void aDragGestureTurnsTheHelpPage() throws Exception {
        Emulator.start();
        // View 204 is the help page that the gesture is expected to leave.
        GameFlow.changeView(204);
        final GestureEvent drag = new GestureEvent() {
            // The drag is mostly horizontal, 40 pixels leftward against 5 down, so it reads as a
            // sideways swipe.
            public int getDragDistanceX() { return -40; }
            public int getDragDistanceY() { return 5; }
        };
        ((GestureListener) GestureSupport.instance).gestureAction(Emulator.midlet.gameCanvas, new GestureInteractiveZone(4), drag);
        assertTrue(Game.currentCanvas instanceof MainMenu);
    }

    /** One reading of three channels, with int or double values. */
    private static Data[] reading(final int type, final double[] values) {
        // Each channel reports one measurement range of -2 to 2, which the game receives after the
        // three values.
        final ChannelInfo info = new ChannelInfo() {
            public int getDataType() { return type; }
            public MeasurementRange[] getMeasurementRanges() { return new MeasurementRange[] { new MeasurementRange(-2, 2) }; }
        };
        final Data[] data = new Data[3];
        for (int i = 0; i < 3; i++) {
            final double value = values[i];
            data[i] = new Data() {
                public ChannelInfo getChannelInfo() { return info; }
                // Both getters give the same number, so a value like 0.5 survives only where the
                // listener reads doubles.
                public double[] getDoubleValues() { return new double[] { value }; }
                public int[] getIntValues() { return new int[] { (int) value }; }
            };
        }
        return data;
    }

    @Test
    public void sensorReadingsOfBothTypesReachTheGame() throws Exception {
        Emulator.start();
        final DataListener sensor = (DataListener) BaseTask.instance;
        // Clears readings left from earlier tests, so elementAt(0) is this test's first reading.
        Emulator.readings.removeAllElements();
        sensor.dataReceived(null, reading(1, new double[] { 0.5, -1.5, 9.5 }), false);
        sensor.dataReceived(null, reading(2, new double[] { 1, 2, 3 }), false);
        // The fractional values arriving whole show that type 1 data is read through
        // getDoubleValues; the int reading 1, 2, 3 matches either way.
        assertArrayEquals(new double[] { 0.5, -1.5, 9.5, -2, 2 }, (double[]) Emulator.readings.elementAt(0), 0);
        assertArrayEquals(new double[] { 1, 2, 3, -2, 2 }, (double[]) Emulator.readings.elementAt(1), 0);
    }

    @Test
    public void thePurchaseCheckStaysUnpaidUntilAPurchaseCompletes() throws Exception {
        Emulator.start();
        // The emulator start must already have stored an iap_uid and an iap_status of "0".
        final String uid = PersistentStore.readData("iap_uid");
        assertNotNull(uid);
        assertEquals("0", PersistentStore.readData("iap_status"));
        assertFalse(GameMIDlet.iap);
        IapService.createProvider();
        // Creating the provider again keeps the stored uid instead of making a new one.
        assertEquals(uid, PersistentStore.readData("iap_uid"));
        assertFalse(GameMIDlet.iap);

        // A stored status of "12345" on its own leaves iap false when l is constructed.
        PersistentStore.saveData("iap_status", "12345");
        new l();
        assertFalse(GameMIDlet.iap);

        // After purchaseCompleted with a success id, iap becomes true, and after the flag is
        // cleared, a new l sets it true again.
        new l().purchaseCompleted(new PurchaseData(0, "success-1"));
        assertTrue(GameMIDlet.iap);
        GameMIDlet.iap = false;
        new l();
        assertTrue(GameMIDlet.iap);
    }

    @Test
    public void aPageViewUrlCarriesItsPathAndTheVisitorValues() throws Exception {
        Emulator.start();
        final String url = GameMIDlet.tracker.buildUrl(204);
        assertTrue(url, url.indexOf("utmp=%2F204") != -1);
        assertTrue(url, url.indexOf("utmac=UA-0000000-0") != -1);
        // The utma cookie value carries the session's visitor id between its dots, URL-encoded.
        assertTrue(url, url.indexOf("__utma%3D0." + GameMIDlet.tracker.session.getVisitorId() + ".") != -1);
        // The screen resolution is sent as width x height.
        assertTrue(url, url.indexOf("utmsr=" + Game.screenWidth + "x" + Game.screenHeight) != -1);
    }
}
