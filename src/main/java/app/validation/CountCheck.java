/*
 * An empty final class; CountChecks, EntryChecks and ItemChecks each hold one instance.
 */
package app.validation;

public final class CountCheck {
}
