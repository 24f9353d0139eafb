/*
 * Marker interface with no methods; callers pass anonymous instances of it.
 */
package listeners;

public interface CallListener {
}
