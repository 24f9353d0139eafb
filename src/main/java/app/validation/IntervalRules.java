/*
 * Exposes its own SharedDefaults instance, separate from DurationRules's instance, as DEFAULTS.
 */
package app.validation;

import base.SharedDefaults;

public final class IntervalRules {
    public static final SharedDefaults DEFAULTS = new SharedDefaults();
}
