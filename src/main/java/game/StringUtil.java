/*
 * Checks text for emptiness: a null or zero-length string counts as empty, while one made only of
 * spaces does not.
 */
package game;

final class StringUtil
{
    static boolean isEmpty(final String text)
    {
        return text == null || text.length() == 0;
    }
}
