/*
 * Exposes its own ParseHelper, distinct from the one in MixedDefaults, as PARSER.
 */
package app.validation;

public final class MixedLimits {
    public static final ParseHelper PARSER = new ParseHelper();
}
