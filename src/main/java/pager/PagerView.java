/*
 * Abstracts a pager that can be told which item index to show.
 */
package pager;

public interface PagerView {
    void setCurrentItem(int item);
}
