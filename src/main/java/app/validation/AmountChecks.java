/*
 * Exposes one shared NameCheck instance as the static field amount.
 */
package app.validation;

public final class AmountChecks {
    public static final NameCheck amount = new NameCheck();
}
