package dragcallback;

import android.view.View;

/**
 * What a drag helper asks of its owner while a view is captured, dragged and released.
 */
public abstract class DragCallback {
    /**
     * Returns the left edge to use for the proposed left position.
     */
    public abstract int clampHorizontal(View view, int left);

    public abstract int clampVertical(View view, int top);

    public abstract void onCaptured(View view, int pointerId);

    public abstract void onDragStateChanged(int state);

    public abstract void onPositionChanged(View view, int left, int top);

    public abstract void onReleased(View view, float xVelocity, float yVelocity);

    /**
     * Returning true lets the given pointer capture the view.
     */
    public abstract boolean tryCapture(View view, int pointerId);

    public abstract int horizontalDragRange(View child);
}
