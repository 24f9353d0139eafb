/*
 * Forwards a null-parameter check and the parameter's name to Checks.
 */
package checks;

import util.Checks;

public final class NullChecks {
    public static void requireNonNullParam(Object value, String name) {
        Checks.checkParameterNotNull(value, name);
    }
}
