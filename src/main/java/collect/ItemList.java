package collect;

import immutables.ArrayFixedList;

/** An immutable list of the given items. */
public final class ItemList extends ArrayFixedList {
    /**
     * One shared cursor, created when the class loads.
     */
    public static final ListCursor emptyCursor = new ListCursor();

    public ItemList(Object... items) {
        super(items);
    }
}
