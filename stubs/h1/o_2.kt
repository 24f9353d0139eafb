// Stand-in for h1.o_2, a shrunk library's size helper: f0 turns density-independent pixels into pixels.
package h1

import android.util.DisplayMetrics
import kotlin.math.roundToInt

object o_2 {
    @JvmStatic
    fun f0(dp: Int, metrics: DisplayMetrics): Int = (dp * metrics.density).roundToInt()
}
