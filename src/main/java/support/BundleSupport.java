/*
 * Helpers for rebuilding bundle-stored objects in bulk and for checking arguments.
 */
package support;

import android.os.Bundle;
import core.BundleCreator;
import immutables.ArrayFixedList;
import immutables.FixedList;
import java.util.List;

public final class BundleSupport {
    /** Rebuilds each bundle of the list with the creator, keeping their order. */
    public static FixedList fromBundleList(BundleCreator creator, List bundles) {
        // The array is sized from the list up front; an empty list gives an empty fixed list.
        Object[] items = new Object[bundles.size()];
        for (int i = 0; i < items.length; i++) {
            // Each element must be a Bundle, or the cast throws ClassCastException; results keep
            // list order.
            items[i] = creator.fromBundle((Bundle) bundles.get(i));
        }
        return new ArrayFixedList(items);
    }

    /**
     * Throws IllegalArgumentException with no message when expression is false.
     */
    public static void requireTrue(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
