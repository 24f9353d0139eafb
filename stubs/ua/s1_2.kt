// Stand-in for kotlinx.serialization's StringSerializer (shrunk ua.s1_2): b is its descriptor.
package ua

import sa.a_2
import sa.g_2
import sa.h_2
import sa.l_2

object s1_2 {
    @JvmField
    val b: g_2 = h_2("kotlin.String", l_2.b, a_2())
}
