/*
 * An empty final class; PrimaryRules and SecondaryRules each keep one instance.
 */
package app.validation;

public final class RuleDefaults {
}
