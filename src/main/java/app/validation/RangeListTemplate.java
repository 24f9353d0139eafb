/*
 * Keeps its own TypeHelper instance in the static constant HELPER.
 */
package app.validation;

public final class RangeListTemplate {
    public static final TypeHelper HELPER = new TypeHelper();
}
