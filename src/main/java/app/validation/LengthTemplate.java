/*
 * Exposes its own TypeHelper instance as the constant HELPER.
 */
package app.validation;

public final class LengthTemplate {
    public static final TypeHelper HELPER = new TypeHelper();
}
