/*
 * Declares no members; any instance carries only its object identity.
 */
package shared;

public final class SharedLock {
}
