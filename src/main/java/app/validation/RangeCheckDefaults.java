/*
 * Holds a separate ParseHelper instance in the static constant PARSER.
 */
package app.validation;

public final class RangeCheckDefaults {
    public static final ParseHelper PARSER = new ParseHelper();
}
