/*
 * An empty final class; ScalarRatioDefaults keeps one shared instance as HELPER.
 */
package app.validation;

public final class NumberHelper {
}
