/*
 * An empty marker interface with no methods, used only as a type.
 */
package callbacks;

public interface Callback {
}
