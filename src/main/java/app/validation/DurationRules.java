/*
 * Exposes one shared SharedDefaults instance as the constant DEFAULTS.
 */
package app.validation;

import base.SharedDefaults;

public final class DurationRules {
    public static final SharedDefaults DEFAULTS = new SharedDefaults();
}
