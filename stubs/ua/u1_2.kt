// Stand-in for kotlinx.serialization's TripleSerializer (shrunk ua.u1_2): serializers a, b, c of its three parts.
package ua

import ra.b_2

class u1_2<A, B, C>(@JvmField val a: b_2, @JvmField val b: b_2, @JvmField val c: b_2)
