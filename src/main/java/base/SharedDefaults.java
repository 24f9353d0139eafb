/*
 * An empty final class; DurationRules and IntervalRules each keep one instance.
 */
package base;

public final class SharedDefaults {
}
