/*
 * An empty final class; ItemList keeps one shared instance as emptyCursor.
 */
package collect;

public final class ListCursor {
}
