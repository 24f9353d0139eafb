/*
 * Exposes one shared TextCheck instance as the static field text.
 */
package app.validation;

import check.TextCheck;

public final class TextChecks {
    public static final TextCheck text = new TextCheck();
}
