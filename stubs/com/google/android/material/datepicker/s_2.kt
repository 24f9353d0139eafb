// Stand-in for Material's shrunk click listener datepicker.s_2: a click hands action a to the error view b.
package com.google.android.material.datepicker

import android.view.View

class s_2(@JvmField val a: Int, @JvmField val b: x7.i_2) : View.OnClickListener {
    override fun onClick(v: View) {
        b.a(a)
    }
}
