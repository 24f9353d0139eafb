/*
 * Drag callback that lets a view be swiped horizontally away under a SwipeDismissBehavior. Capture
 * records the pointer and the view's starting left edge, which then bounds the drag, drives the
 * fade and decides at release whether the view settles one width off to a side or back home.
 * Settling runs by posting a kind-0 ImageLoadTask that repeats each frame. behavior.d sets the
 * allowed direction: 0 permits motion toward the layout's end side only, 1 toward the start side
 * only, any other value both ways.
 */
package ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import dragcallback.DragCallback;

import java.util.WeakHashMap;

import viewcompat.ViewSupport;

public final class SwipeDismissCallback extends DragCallback {
    /**
     * Pointer owning the current drag, or INVALID_POINTER_ID when none.
     */
    public int activePointerId;
    public final SwipeDismissBehavior behavior;
    /**
     * The view's left at capture; each clamp, fade distance and settle target is measured from it.
     */
    public int originalLeft;

    public SwipeDismissCallback(SwipeDismissBehavior swipeDismissBehavior) {
        this.behavior = swipeDismissBehavior;
        // No pointer is captured; tryCapture then accepts any pointer id.
        this.activePointerId = MotionEvent.INVALID_POINTER_ID;
    }

    @Override
    public final int clampHorizontal(View view, int left) {
        WeakHashMap weakHashMap = ViewSupport.viewMap;
        boolean isRtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int direction = behavior.d;
        // Range is one width on the allowed side or sides of originalLeft. Example, LTR with
        // originalLeft 0 and width 300: direction 0 gives [0, 300], direction 1 gives [-300, 0],
        // others [-300, 300]; a requested left of -50 under direction 0 returns 0.
        return Math.min(Math.max(direction == 0 ? isRtl ? originalLeft - view.getWidth() : originalLeft : direction == 1 ? isRtl ? originalLeft : originalLeft - view.getWidth() : originalLeft - view.getWidth(), left), direction == 0 ? isRtl ? originalLeft : view.getWidth() + originalLeft : direction == 1 ? isRtl ? view.getWidth() + originalLeft : originalLeft : originalLeft + view.getWidth());
    }

    @Override
    public final int clampVertical(View view, int top) {
        // Returning the current top pins the view vertically.
        return view.getTop();
    }

    @Override
    public final void onCaptured(View view, int pointerId) {
        this.activePointerId = pointerId;
        this.originalLeft = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            SwipeDismissBehavior swipeDismissBehavior = behavior;
            // behavior.c is true only while the parent is asked not to intercept touch events, so
            // the parent cannot take over this drag.
            swipeDismissBehavior.c = true;
            parent.requestDisallowInterceptTouchEvent(true);
            swipeDismissBehavior.c = false;
        }
    }

    @Override
    public final void onDragStateChanged(int state) {
    }

    @Override
    public final void onPositionChanged(View view, int left, int top) {
        float width = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = behavior;
        // Fade bounds are fractions f and g of the width. With width 300, f 0.1 and g 0.6 (the
        // values TypedHolder sets), alpha stays 1 up to 30 px, is 0 from 180 px, and at 105 px is
        // 1 - 75/150 = 0.5.
        float alphaStart = width * swipeDismissBehavior.f;
        float alphaEnd = view.getWidth() * swipeDismissBehavior.g;
        float distance = Math.abs(left - this.originalLeft);
        if (distance <= alphaStart) {
            view.setAlpha(1.0f);
        } else if (distance >= alphaEnd) {
            view.setAlpha(0.0f);
        } else {
            view.setAlpha(Math.min(Math.max(0.0f, 1.0f - ((distance - alphaStart) / (alphaEnd - alphaStart))), 1.0f));
        }
    }

    @Override
    public final void onReleased(View view, float xVelocity, float yVelocity) {
        int left;
        boolean dismiss;
        // Clearing the pointer lets the next tryCapture accept any pointer.
        this.activePointerId = MotionEvent.INVALID_POINTER_ID;
        int width = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = behavior;
        if (xVelocity != 0.0f) {
            WeakHashMap weakHashMap = ViewSupport.viewMap;
            boolean isRtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            int direction = swipeDismissBehavior.d;
            // A fling dismisses when both directions are allowed or when it points to the allowed
            // side; otherwise the view returns to originalLeft.
            if ((direction == 2) || ((direction == 0) && (isRtl ? xVelocity < 0.0f : xVelocity > 0.0f)) || ((direction == 1) && (isRtl ? xVelocity > 0.0f : xVelocity < 0.0f))) {
                // The view leaves to the left after a leftward fling or when it already sits left
                // of its start, otherwise to the right.
                left = xVelocity < 0.0f || view.getLeft() < this.originalLeft ? this.originalLeft - width : this.originalLeft + width;
                dismiss = true;
            } else {
                left = this.originalLeft;
                dismiss = false;
            }
        } else {
            int offset = view.getLeft() - this.originalLeft;
            // Without a fling, the drag must reach e times the width; e.g. with e at 0.5 and width
            // 300, a 160 px drag left of originalLeft 0 targets -300 and dismisses.
            int threshold = Math.round(view.getWidth() * swipeDismissBehavior.e);
            if (Math.abs(offset) >= threshold) {
                left = view.getLeft() < this.originalLeft ? this.originalLeft - width : this.originalLeft + width;
                dismiss = true;
            } else {
                left = this.originalLeft;
                dismiss = false;
            }
        }
        // Only when settleAt reports a settle in progress is the frame loop posted; the dismiss
        // flag travels inside the task.
        if (swipeDismissBehavior.a.settleAt(left, view.getTop())) {
            ImageLoadTask settleRunnable = new ImageLoadTask(swipeDismissBehavior, view, dismiss);
            WeakHashMap weakHashMap2 = ViewSupport.viewMap;
            view.postOnAnimation(settleRunnable);
        }
    }

    @Override
    public final boolean tryCapture(View view, int pointerId) {
        int capturedId = this.activePointerId;
        // A second pointer cannot steal an active drag, and the behavior's s check must also
        // accept the view.
        return (capturedId == MotionEvent.INVALID_POINTER_ID || capturedId == pointerId) && behavior.s(view);
    }

    @Override
    public final int horizontalDragRange(View child) {
        return child.getWidth();
    }
}
