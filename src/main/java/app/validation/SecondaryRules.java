/*
 * Exposes a RuleDefaults instance, separate from the one in PrimaryRules, as DEFAULTS.
 */
package app.validation;

public final class SecondaryRules {
    public static final RuleDefaults DEFAULTS = new RuleDefaults();
}
