/*
 * Exposes one shared NumberCheck instance as the static field value.
 */
package app.validation;

public final class NumberChecks {
    public static final NumberCheck value = new NumberCheck();
}
