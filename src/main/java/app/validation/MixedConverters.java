/*
 * Exposes a Converter with kind and mode both zero as CONVERTER.
 */
package app.validation;

public final class MixedConverters {
    public static final Converter CONVERTER = new Converter(0, 0);
}
