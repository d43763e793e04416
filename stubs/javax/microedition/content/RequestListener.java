/* Stand-in for JSR-211's RequestListener (content handler API), which no registry serves: the game's purchase probe only loads it by name to learn that the in-app payment classes may be used. */
package javax.microedition.content;

public interface RequestListener {
}
