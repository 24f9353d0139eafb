/*
 * Exposes one shared RuleDefaults instance as the constant DEFAULTS.
 */
package app.validation;

public final class PrimaryRules {
    public static final RuleDefaults DEFAULTS = new RuleDefaults();
}
