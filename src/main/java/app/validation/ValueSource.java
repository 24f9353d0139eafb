/*
 * An empty final class; LengthDefaults keeps one shared instance as SOURCE.
 */
package app.validation;

public final class ValueSource {
}
