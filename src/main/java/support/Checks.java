/*
 * Forwards a named null check on a parameter to util.Checks, whose message names that parameter.
 */
package support;

public final class Checks {
    public static void checkNotNullParameter(Object value, String name) {
        util.Checks.checkParameterNotNull(value, name);
    }
}
