/*
 * Exposes one shared NameCheck instance as the static field label.
 */
package app.validation;

public final class LabelChecks {
    public static final NameCheck label = new NameCheck();
}
