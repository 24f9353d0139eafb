/*
 * Declares no members; instances carry only their object identity.
 */
package source;

public final class EventInfo {
}
