/*
 * A mapper with no state that exposes its own shared instance as DEFAULT.
 */
package app.validation;

public final class Mapper {
    public static final Mapper DEFAULT = new Mapper();
}
