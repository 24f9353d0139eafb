/*
 * Exposes one shared CountCheck instance as the static field items.
 */
package app.validation;

public final class ItemChecks {
    public static final CountCheck items = new CountCheck();
}
