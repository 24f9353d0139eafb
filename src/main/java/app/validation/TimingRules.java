/*
 * Exposes one shared TimingDefaults instance as the constant DEFAULTS.
 */
package app.validation;

public final class TimingRules {
    public static final TimingDefaults DEFAULTS = new TimingDefaults();
}
