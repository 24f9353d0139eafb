/*
 * An empty final class; TimingRules keeps one shared instance as DEFAULTS.
 */
package app.validation;

public final class TimingDefaults {
}
