/*
 * An empty final class; NameChecks, TitleChecks, LabelChecks and AmountChecks each hold one.
 */
package app.validation;

public final class NameCheck {
}
