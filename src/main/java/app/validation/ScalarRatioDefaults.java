/*
 * Exposes one shared NumberHelper instance as the constant HELPER.
 */
package app.validation;

public final class ScalarRatioDefaults {
    public static final NumberHelper HELPER = new NumberHelper();
}
