/*
 * Exposes one shared NameCheck instance as the static field name.
 */
package app.validation;

public final class NameChecks {
    public static final NameCheck name = new NameCheck();
}
