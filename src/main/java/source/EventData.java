/*
 * Empty final class with no fields or methods of its own.
 */
package source;

public final class EventData {
}
