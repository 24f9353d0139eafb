/*
 * Exposes its own Converter, with kind and mode zero, as CONVERTER.
 */
package app.validation;

public final class RangeCheckTemplate {
    public static final Converter CONVERTER = new Converter(0, 0);
}
