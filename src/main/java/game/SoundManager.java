/*
 * Caches Sound objects in an ObjectMap keyed by Sfx constants. init creates the map with one
 * sound; playSound loads a missing sound on demand from a fixed key-to-file chain and then plays
 * what the map holds for the key; releaseSounds releases every cached Sound and drops the map.
 */
package game;

import java.util.Enumeration;
import game.com.renderedideas.platform.ObjectMap;
import game.com.renderedideas.platform.Sound;

public final class SoundManager
{
    public static ObjectMap sounds;

    public static void init()
    {
        sounds = new ObjectMap();
        loadSound(Sfx.six, 100, "/Audio/facepunch.wav", 1);
    }

    private static void loadSound(final Object key, final int volume, final String path, final int loops) {
        // Recreates the map when it has been dropped; a key already present is kept and not loaded
        // again.
        if (SoundManager.sounds == null)
            SoundManager.sounds = new ObjectMap();
        else if (SoundManager.sounds.containsKey(key)) {
            return;
        }
        SoundManager.sounds.put(key, new Sound(100, path, loops));
    }

    public static void playSound(final Object key) {
        // After an outside call to releaseSounds the map is null, so nothing plays until init runs
        // again.
        if (SoundManager.sounds == null) {
            return;
        }
        if (!SoundManager.sounds.containsKey(key)) {
            // Only one sound is kept loaded: drop the others before loading this one.
            releaseSounds();
            // Keys not matched below load nothing, and a load that throws is printed and
            // swallowed, leaving the key unloaded.
            try {
                if (key == Sfx.one) {
                    loadSound(Sfx.one, 100, "/Audio/angry.wav", 1);
                } else if (key == Sfx.eleven) {
                    loadSound(Sfx.eleven, 100, "/Audio/ballonBurst.wav", 1);
                } else if (key == Sfx.two) {
                    loadSound(Sfx.two, 100, "/Audio/before falling.wav", 1);
                } else if (key == Sfx.three) {
                    loadSound(Sfx.three, 100, "/Audio/BodyFalls.wav", 1);
                } else if (key == Sfx.four) {
                    loadSound(Sfx.four, 100, "/Audio/chewing.wav", 1);
                } else if (key == Sfx.six) {
                    loadSound(Sfx.six, 100, "/Audio/facepunch.wav", 1);
                } else if (key == Sfx.seven) {
                    loadSound(Sfx.seven, 100, "/Audio/foothurt.wav", 1);
                } else if (key == Sfx.nine) {
                    loadSound(Sfx.nine, 100, "/Audio/slap.wav", 1);
                } else if (key == Sfx.ten) {
                    loadSound(Sfx.ten, 100, "/Audio/swallow.wav", 1);
                } else if (key == Sfx.twelve) {
                    loadSound(Sfx.twelve, 100, "/Audio/goal.wav", 1);
                } else if (key == Sfx.thirteen) {
                    loadSound(Sfx.thirteen, 100, "/Audio/bottleBurst.wav", 1);
                } else if (key == Sfx.fourteen) {
                    loadSound(Sfx.fourteen, 100, "/Audio/candleBlow.wav", 1);
                } else if (key == Sfx.fifteen) {
                    // The shower sound is the only one created with -1 as its last argument; every
                    // other sound uses 1.
                    loadSound(Sfx.fifteen, 100, "/Audio/shower.wav", -1);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        final Sound sound = (Sound)SoundManager.sounds.get(key);
        if (sound != null) {
            sound.play();
        }
    }

    public static void stopSound(final Object id) {
        if (SoundManager.sounds == null) {
            return;
        }
        final Sound sound = (Sound)SoundManager.sounds.get(id);
        if (sound != null) {
            sound.stop();
        }
    }

    public static void releaseSounds() {
        if (SoundManager.sounds == null) {
            return;
        }
        final ObjectMap sounds = SoundManager.sounds;
        final Enumeration elements = sounds.table.elements();
        // Values are copied into an array, then released, then the table is cleared and the map
        // dropped, so the next load starts a new map.
        final Object[] loaded = new Object[sounds.table.size()];
        int count = 0;
        while (elements.hasMoreElements()) {
            loaded[count++] = elements.nextElement();
        }
        for (int i = 0; i < loaded.length; ++i) {
            ((Sound)loaded[i]).release();
        }
        SoundManager.sounds.table.clear();
        SoundManager.sounds = null;
    }
}
