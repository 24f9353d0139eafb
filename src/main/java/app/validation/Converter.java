/*
 * An immutable pair of int settings, kind and mode, fixed at construction.
 */
package app.validation;

public final class Converter {
    public final int kind;
    public final int mode;

    public Converter(int kind, int mode) {
        this.kind = kind;
        this.mode = mode;
    }
}
