/*
 * Mutable holder for a tab's position, kept in one public field.
 */
package tabs;

public final class TabEntry {
    public int position;
}
