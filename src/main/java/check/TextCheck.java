/*
 * An empty final class; TextChecks keeps one shared instance as text.
 */
package check;

public final class TextCheck {
}
