/*
 * Inflates the equalizer layout, finds its five bar views and gives each bar a layout listener
 * that knows the bar's index. animateBars starts one infinite, reversing scale-Y animator per bar
 * and keeps it in animators, and stopBars cancels and forgets them all. Each animateBars call adds
 * five more animators to the list.
 */
package com.zalrevio.viamaroqand

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import app.ui.EqualizerBarLayoutListener

/** Five bars that rise and fall while a song plays; each bar scales from its bottom. */
class EqualizerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val musicBar1: View
    val musicBar2: View
    val musicBar3: View
    val musicBar4: View
    val musicBar5: View
    private val animators = ArrayList<ObjectAnimator>()

    init {
        inflate(context, R.layout.view_equalizer, this)
        musicBar1 = findViewById(R.id.musicBar1)
        musicBar2 = findViewById(R.id.musicBar2)
        musicBar3 = findViewById(R.id.musicBar3)
        musicBar4 = findViewById(R.id.musicBar4)
        musicBar5 = findViewById(R.id.musicBar5)
        // Each listener gets this view and the position of its bar in bars().
        bars().forEachIndexed { index, bar ->
            bar.viewTreeObserver.addOnGlobalLayoutListener(EqualizerBarLayoutListener(this, index))
        }
    }

    private fun bars() = listOf(musicBar1, musicBar2, musicBar3, musicBar4, musicBar5)

    fun animateBars() {
        // The six heights form one shared cycle; each bar starts at a different point in it.
        val heights = floatArrayOf(0.2f, 0.9f, 0.4f, 1f, 0.3f, 0.7f)
        bars().forEachIndexed { index, bar ->
            val values = FloatArray(heights.size) { heights[(it + index) % heights.size] }
            val animator = ObjectAnimator.ofFloat(bar, View.SCALE_Y, *values)
            // Durations run from 1200 ms for bar 0 to 1800 ms for bar 4, so the bars drift out of
            // step.
            animator.duration = 1200L + index * 150L
            animator.repeatCount = ObjectAnimator.INFINITE
            animator.repeatMode = ObjectAnimator.REVERSE
            animator.start()
            animators.add(animator)
        }
    }

    fun stopBars() {
        // cancel stops each bar at its current scale rather than resetting it.
        animators.forEach { it.cancel() }
        animators.clear()
    }
}
