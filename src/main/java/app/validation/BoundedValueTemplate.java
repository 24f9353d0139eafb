/*
 * Exposes a single shared TypeHelper instance as the constant HELPER.
 */
package app.validation;

public final class BoundedValueTemplate {
    public static final TypeHelper HELPER = new TypeHelper();
}
