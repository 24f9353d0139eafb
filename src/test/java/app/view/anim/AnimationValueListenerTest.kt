/*
 * Checks that passing one animator frame to AnimationValueListener copies the animator's current
 * value into one of two fields of an AnimatedView and schedules a redraw. The mode integer picks
 * the field, and the other field must stay 0. The view is attached to a Robolectric activity first
 * so that its invalidation is recorded, and the animator is parked partway through so its value
 * differs from 0.
 */
package app.view.anim

import android.animation.ValueAnimator
import android.app.Activity
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AnimationValueListenerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val view = AnimatedView(activity)
    /**
     * Setting the play time to half the duration without starting the animator gives an animated
     * value strictly between 0 and 1, so it cannot be confused with the untouched field's 0.
     */
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply { currentPlayTime = duration / 2 }

    private fun update(mode: Int) {
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        // The flag is cleared after the layout pass has idled, so wasInvalidated below reflects
        // only the listener's update and not the first attach and draw.
        shadowOf(view).clearWasInvalidated()
        AnimationValueListener(view, mode).onAnimationUpdate(animator)
        // Idling past one frame lets a redraw request that is posted, rather than made at once,
        // still count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        assertTrue(shadowOf(view).wasInvalidated())
    }

    @Test
    fun mode0SetsPrimaryValueAndRedraws() {
        update(0)
        assertEquals(animator.animatedValue as Float, view.primaryAnimationValue)
        assertEquals(0f, view.secondaryAnimationValue)
    }

    @Test
    fun otherModeSetsSecondaryValueAndRedraws() {
        update(1)
        assertEquals(animator.animatedValue as Float, view.secondaryAnimationValue)
        assertEquals(0f, view.primaryAnimationValue)
    }
}
