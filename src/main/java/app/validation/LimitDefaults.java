/*
 * An empty final class; LimitRules keeps a shared instance as DEFAULTS.
 */
package app.validation;

public final class LimitDefaults {
}
