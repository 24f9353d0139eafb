// Stand-in for x7.i_2, a shrunk library's error view over root b: d the counter badge, e the details view, f the model last shown; a receives its actions.
package x7

import android.view.ViewGroup

class i_2(@JvmField val b: ViewGroup, @JvmField val a: (Int) -> Unit) {
    @JvmField
    var d: ViewGroup? = null

    @JvmField
    var e: b_2? = null

    @JvmField
    var f: j_2? = null
}
