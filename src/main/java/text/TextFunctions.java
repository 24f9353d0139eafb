/*
 * String helpers: a startsWith forwarder, and an indexOf that can ignore case.
 */
package text;

public final class TextFunctions {
    public static boolean startsWith(String text, String prefix) {
        return text.startsWith(prefix);
    }

    public static int indexOf(String text, char c, int startIndex, boolean ignoreCase, int defaults) {
        // Ignoring case lowercases both the text and the char, so searching "AbC" for 'B' from 0
        // finds index 1.
        return ignoreCase ? text.toLowerCase().indexOf(Character.toLowerCase(c), startIndex) : text.indexOf(c, startIndex);
    }
}
