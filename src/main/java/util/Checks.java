package util;

/** Null checks that fail the way Kotlin's parameter checks do. */
public final class Checks {
    /**
     * For example, name "view" gives "Parameter specified as non-null is null: parameter view".
     */
    public static void checkParameterNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }
}
