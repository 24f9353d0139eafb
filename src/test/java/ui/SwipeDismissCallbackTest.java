/*
 * Checks the drag callback of a swipe-to-dismiss behavior on a 300-pixel-wide view captured by
 * pointer 1. It covers horizontal clamping for each swipe direction, fading between two alpha
 * distances, where a fling or a slow release settles the view, and pointer limits on capture until
 * release.
 */
package ui;

import static org.junit.Assert.*;

import android.view.View;
import com.google.android.material.behavior.SwipeDismissBehavior;
import draghelper.DragHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwipeDismissCallbackTest {
    private final SwipeDismissBehavior behavior = new SwipeDismissBehavior();
    private final SwipeDismissCallback callback = new SwipeDismissCallback(behavior);
    private View view;

    @Before
    public void captureAView() {
        view = new View(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 300, 50);
        // onReleased settles through this helper, whose scroller the tests read.
        behavior.a = new DragHelper(view);
        callback.onCaptured(view, 1);
    }

    /**
     * Moves the view to the given left, releases it, and returns where the scroller will settle: 0
     * means back in place, 300 or -300 means dismissed.
     */
    private int releaseAt(int left, float xVelocity) {
        view.offsetLeftAndRight(left - view.getLeft());
        callback.onReleased(view, xVelocity, 0f);
        return behavior.a.scroller.getFinalX();
    }

    @Test
    public void clampsToOneWidthInTheSwipeDirection() {
        // Direction 0 keeps left in 0..300, 1 in -300..0, and 2 in -300..300.
        behavior.d = 0;
        assertEquals(0, callback.clampHorizontal(view, -50));
        assertEquals(300, callback.clampHorizontal(view, 500));
        behavior.d = 1;
        assertEquals(-300, callback.clampHorizontal(view, -500));
        assertEquals(0, callback.clampHorizontal(view, 50));
        behavior.d = 2;
        assertEquals(-300, callback.clampHorizontal(view, -500));
        assertEquals(300, callback.clampHorizontal(view, 500));
    }

    @Test
    public void fadesBetweenTheAlphaDistances() {
        // Distances scale with width: 0.1 gives 30 px and 0.6 gives 180 px. At 20 the alpha is 1,
        // at 105 it is 1 - (105-30)/(180-30) = 0.5, and past 180 either way it is 0.
        behavior.f = 0.1f;
        behavior.g = 0.6f;
        callback.onPositionChanged(view, 20, 0);
        assertEquals(1f, view.getAlpha(), 0f);
        callback.onPositionChanged(view, 105, 0);
        assertEquals(0.5f, view.getAlpha(), 0.001f);
        callback.onPositionChanged(view, -200, 0);
        assertEquals(0f, view.getAlpha(), 0f);
    }

    @Test
    public void flingDismissesOnlyInTheSwipeDirection() {
        behavior.d = 0;
        assertEquals(300, releaseAt(40, 1000f));
        // A fling against the start-to-end direction does not dismiss, so the view returns to 0.
        assertEquals(0, releaseAt(40, -1000f));
        behavior.d = 2;
        assertEquals(-300, releaseAt(40, -1000f));
    }

    @Test
    public void slowReleaseDismissesPastTheThreshold() {
        // The default threshold 0.5 of 300 is 150: -100 falls short and returns, while -150
        // reaches it and dismisses leftward under the default any-direction setting.
        assertEquals(0, releaseAt(-100, 0f));
        assertEquals(-300, releaseAt(-150, 0f));
    }

    @Test
    public void captureIsLimitedToTheActivePointer() {
        // While pointer 1 holds the view, pointer 2 is refused; after release another pointer can
        // capture.
        assertFalse(callback.tryCapture(view, 2));
        assertTrue(callback.tryCapture(view, 1));
        callback.onReleased(view, 0f, 0f);
        assertTrue(callback.tryCapture(view, 2));
    }
}
