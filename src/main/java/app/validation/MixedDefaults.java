/*
 * Exposes one shared ParseHelper instance as the constant PARSER.
 */
package app.validation;

public final class MixedDefaults {
    public static final ParseHelper PARSER = new ParseHelper();
}
