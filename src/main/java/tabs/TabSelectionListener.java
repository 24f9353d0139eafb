/*
 * Receives a TabEntry when that tab becomes selected and when it stops being selected.
 */
package tabs;

public interface TabSelectionListener {
    void onTabSelected(TabEntry tab);

    void onTabUnselected(TabEntry tab);
}
