package primitives;

import java.util.AbstractList;

/** A read-only list view of the ints from start (inclusive) to end (exclusive) of an array. */
public final class IntArrayView extends AbstractList {
    private final int start;
    private final int end;
    private final int[] array;

    /**
     * Shares the array, so later writes to it show through. Expects start <= end.
     */
    public IntArrayView(int start, int end, int[] array) {
        this.start = start;
        this.end = end;
        this.array = array;
    }

    /**
     * Expects 0 <= index < size(). For example, start 2 and index 1 read array[3], boxed.
     */
    @Override
    public Object get(int index) {
        return array[start + index];
    }

    @Override
    public int size() {
        return end - start;
    }
}
