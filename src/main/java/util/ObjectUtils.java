/*
 * Null-tolerant equality: two nulls are equal, and a single null is never equal.
 */
package util;

import java.util.Objects;

public final class ObjectUtils {
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
