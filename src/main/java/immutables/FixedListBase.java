/*
 * Exposes one shared FixedListSupport instance as the constant SHARED.
 */
package immutables;

public final class FixedListBase {
    public static final FixedListSupport SHARED = new FixedListSupport();
}
