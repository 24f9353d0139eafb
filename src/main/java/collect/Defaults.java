/*
 * Exposes one shared empty ItemList, built with no items, as defaults.
 */
package collect;

public final class Defaults {
    public static final ItemList defaults = new ItemList();
}
