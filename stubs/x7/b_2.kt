// Stand-in for x7.b_2, a shrunk library's error details view: d shows the message, a closes and b copies.
package x7

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView

class b_2(context: Context, @JvmField val a: () -> Unit, @JvmField val b: () -> Unit) : FrameLayout(context) {
    @JvmField
    val d = TextView(context)

    init {
        addView(d)
    }
}
