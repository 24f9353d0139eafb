/*
 * Small object helpers: combineHash folds a value's hash into a running hash, appendAndClose
 * appends two parts and returns the text, and check throws on null.
 */
package helpers;

public final class ObjectHelpers {
    public static int combineHash(Object value, int hash, int multiplier) {
        // For example, hash 1, hashCode 5 and multiplier 31 give 186; a null value throws.
        return (hash + value.hashCode()) * multiplier;
    }

    public static String appendAndClose(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static void check(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
