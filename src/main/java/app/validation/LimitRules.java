/*
 * Exposes one shared LimitDefaults instance as the constant DEFAULTS.
 */
package app.validation;

public final class LimitRules {
    public static final LimitDefaults DEFAULTS = new LimitDefaults();
}
