/*
 * An immutable holder of a single int, kind, fixed at construction time.
 */
package app.validation;

public final class Handler {
    public final int kind;

    public Handler(int kind) {
        this.kind = kind;
    }
}
