/*
 * Exposes one shared ValueSource instance as the constant SOURCE.
 */
package app.validation;

public final class LengthDefaults {
    public static final ValueSource SOURCE = new ValueSource();
}
