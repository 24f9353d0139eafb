/*
 * A read-only list over an array. AbstractList supplies the other methods, and its add, set and
 * remove throw UnsupportedOperationException.
 */
package immutables;

import java.util.AbstractList;

public class ArrayFixedList extends AbstractList implements FixedList {
    public static final FixedList EMPTY = new ArrayFixedList(new Object[0]);
    private final Object[] items;

    public ArrayFixedList(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        // An index outside the array throws ArrayIndexOutOfBoundsException.
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
