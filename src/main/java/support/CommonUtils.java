/*
 * Small static helpers: a null check that throws NullPointerException, and a right-to-left layout
 * test for views.
 */
package support;

import android.view.View;

public final class CommonUtils {
    public static void checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
    }

    public static boolean isLayoutRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
