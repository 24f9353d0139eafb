/*
 * Null checks that throw NullPointerException naming the checked expression; convert returns its
 * argument once that argument passes the check.
 */
package util;

public final class RuntimeChecks {
    public static void checkNotNullValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static <T> T convert(T value) {
        checkNotNullValue(value, "value");
        return value;
    }
}
