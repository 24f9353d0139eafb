package app.view.anim

import android.animation.ValueAnimator

// Mode 0 drives the primary animation value of the view; any other mode drives the secondary one.
class AnimationValueListener(val view: AnimatedView, val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            0 -> {
                // The cast throws ClassCastException unless the animator was built with float
                // values, for example ValueAnimator.ofFloat.
                view.primaryAnimationValue = animator.animatedValue as Float
                // Invalidating on the next frame redraws with the new value; without it the field
                // changes but nothing repaints.
                view.postInvalidateOnAnimation()
            }

            else -> {
                view.secondaryAnimationValue = animator.animatedValue as Float
                view.postInvalidateOnAnimation()
            }
        }
    }
}
