/*
 * Exposes one shared CountCheck instance as the static field count.
 */
package app.validation;

public final class CountChecks {
    public static final CountCheck count = new CountCheck();
}
