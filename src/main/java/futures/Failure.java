/*
 * An immutable holder for a single Throwable, kept in the exception field.
 */
package futures;

public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
