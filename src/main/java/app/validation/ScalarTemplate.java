/*
 * Holds a TypeHelper of its own in the static constant HELPER.
 */
package app.validation;

public final class ScalarTemplate {
    public static final TypeHelper HELPER = new TypeHelper();
}
