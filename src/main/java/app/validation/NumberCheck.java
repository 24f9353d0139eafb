/*
 * An empty final class; NumberChecks keeps one shared instance as value.
 */
package app.validation;

public final class NumberCheck {
}
