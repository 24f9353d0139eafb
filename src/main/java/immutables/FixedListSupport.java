/*
 * An empty final class; FixedListBase keeps one shared instance as SHARED.
 */
package immutables;

public final class FixedListSupport {
}
