package collect;

import immutables.ArrayFixedList;

/** An immutable list of the given items. */
public final class Task2 extends ArrayFixedList {
    public static final ListCursor emptyCursor = new ListCursor();

    public Task2(Object... items) {
        super(items);
    }
}
