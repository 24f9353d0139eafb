/*
 * Exposes one shared NameCheck instance as the static field title.
 */
package app.validation;

public final class TitleChecks {
    public static final NameCheck title = new NameCheck();
}
