/*
 * Exposes one shared DoubleHelper instance as the constant HELPER.
 */
package app.validation;

public final class ScalarPositiveDefaults {
    public static final DoubleHelper HELPER = new DoubleHelper();
}
