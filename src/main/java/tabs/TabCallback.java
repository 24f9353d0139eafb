/*
 * Callback with one reset notification that takes no arguments and returns nothing.
 */
package tabs;

public interface TabCallback {
    void onReset();
}
