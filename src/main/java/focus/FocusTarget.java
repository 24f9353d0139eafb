/*
 * An empty marker interface with no methods, used only as a type.
 */
package focus;

public interface FocusTarget {
}
