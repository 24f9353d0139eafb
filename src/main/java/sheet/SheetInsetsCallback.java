package sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The bottom sheet's reaction to window insets: its behavior, and whether gesture insets count.
 */
public final class SheetInsetsCallback {
    public final BottomSheetBehavior behavior;
    public final boolean useGestureInsets;

    /**
     * The behavior is kept by reference, so changes to its fields show through here.
     */
    public SheetInsetsCallback(BottomSheetBehavior behavior, boolean useGestureInsets) {
        this.behavior = behavior;
        this.useGestureInsets = useGestureInsets;
    }
}
