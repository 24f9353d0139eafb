/*
 * Exposes one shared CountCheck instance as the static field entries.
 */
package app.validation;

public final class EntryChecks {
    public static final CountCheck entries = new CountCheck();
}
