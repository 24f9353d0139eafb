/*
 * Rejects a null argument with a NullPointerException whose message ends with the parameter's
 * name.
 */
package checks;

public final class ParameterChecks {
    public static void checkParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }
}
