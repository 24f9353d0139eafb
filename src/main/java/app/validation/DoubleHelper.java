/*
 * An empty final class; ScalarPositiveDefaults keeps one shared instance as HELPER.
 */
package app.validation;

public final class DoubleHelper {
}
