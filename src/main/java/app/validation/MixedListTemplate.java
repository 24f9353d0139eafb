/*
 * Holds its own TypeHelper instance in the static constant HELPER.
 */
package app.validation;

public final class MixedListTemplate {
    public static final TypeHelper HELPER = new TypeHelper();
}
