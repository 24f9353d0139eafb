/*
 * settleAt starts a 256 ms scroll from the captured view's position to the target. After that, the
 * caller calls continueSettling once per frame: it moves the view to the scroller's current point
 * and reports whether the scroll is still running.
 */
package draghelper;

import android.view.View;
import android.widget.OverScroller;

/**
 * Settles a captured view at a target position, one animation frame at a time.
 */
public final class DragHelper {
    public final OverScroller scroller;
    public View capturedView;

    public DragHelper(View capturedView) {
        this.capturedView = capturedView;
        this.scroller = new OverScroller(capturedView.getContext());
    }

    public boolean settleAt(int left, int top) {
        int dx = left - capturedView.getLeft();
        int dy = top - capturedView.getTop();
        // The view is already at the target, so any running scroll is stopped and there is nothing
        // to settle.
        if (dx == 0 && dy == 0) {
            scroller.abortAnimation();
            return false;
        }
        scroller.startScroll(capturedView.getLeft(), capturedView.getTop(), dx, dy, 256);
        return true;
    }

    public boolean continueSettling() {
        boolean running = scroller.computeScrollOffset();
        // The offsets are deltas from the view's current edges: currX 120 with left 100 moves the
        // view by 20.
        capturedView.offsetLeftAndRight(scroller.getCurrX() - capturedView.getLeft());
        capturedView.offsetTopAndBottom(scroller.getCurrY() - capturedView.getTop());
        return running;
    }
}
