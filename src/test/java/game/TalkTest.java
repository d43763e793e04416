/*
 * Checks that the sounds are reloaded after talking. A marker entry in SoundManager.sounds and the
 * current click sound are noted first, and a restore must drop the marker, replace the click sound
 * and put the pet back to animation 0. One test taps the mike button with no microphone and
 * answers the alert; the other fakes a music player through a Proxy and runs ExitThread until the
 * player stops.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import game.com.renderedideas.platform.Sound;
import game.com.renderedideas.platform.Utility;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.media.Player;

import org.junit.Test;

public class TalkTest {

    /** Marks the loaded sounds, so a restore is seen as a new map and a new click sound. */
    private static Sound markSounds() {
        SoundManager.sounds.put("marker", new Sound(100, "/Audio/click.wav", 1));
        // The current click sound, compared by identity later to see that it was replaced.
        return GameFlow.clickSound;
    }

    private static void assertRestored(Sound click) {
        assertFalse(SoundManager.sounds.containsKey("marker"));
        assertNotSame(click, GameFlow.clickSound);
        assertEquals(0, Board.current.images.currentAnim);
    }

    @Test
    public void theMikeButtonTalksAndWithoutAMicrophoneTheSoundsComeBack() throws Exception {
        Emulator.room();
        final Sound click = markSounds();
        // Started before the tap, so the no-microphone alert is answered as soon as it shows.
        final Thread answer = Emulator.answer(new String[] { "ok" });
        Emulator.tap(Game.screenWidth - (int) (Game.screenWidth * 0.09f), (int) (Game.screenHeight * 0.6f));
        answer.join();
        // The restore happens on another thread; polls up to 100 times, 20 ms apart, for a new
        // click sound.
        for (int i = 0; i < 100 && GameFlow.clickSound == click; i++) {
            Emulator.sleepFor(20);
        }
        assertRestored(click);
    }

    @Test
    public void afterPlaybackTheSoundsComeBackWhenThePlayerStops() throws Exception {
        final GameFlags room = Emulator.room();
        final int[] state = { Player.STARTED };
        // A Proxy Player whose getState returns state[0] and whose other methods return null;
        // changing state[0] is how the test tells ExitThread the player has stopped.
        Utility.musicPlayer = (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class[] { Player.class },
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return "getState".equals(method.getName()) ? Integer.valueOf(state[0]) : null;
                    }
                });
        Board.current.images.setAnimation(11, true, 4);
        final Sound click = markSounds();
        final ExitThread exit = new ExitThread(new GameCanvas(room));
        exit.start();
        // While the player reports STARTED, the thread must still be waiting after 700 ms and the
        // sounds must be untouched.
        exit.join(700);
        assertTrue(exit.isAlive());
        assertTrue(SoundManager.sounds.containsKey("marker"));
        // In MMAPI, PREFETCHED means the player is not playing, so within 2 s the thread must
        // restore the sounds and clear the player.
        state[0] = Player.PREFETCHED;
        exit.join(2000);
        assertRestored(click);
        assertNull(Utility.musicPlayer);
    }
}
