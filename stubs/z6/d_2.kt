// Stand-in for z6.d_2, a shrunk library's variable scope: e the names awaiting a value, f the names that depend on each variable, g the callbacks for each name.
package z6

import t6.o0_2

class d_2 {
    @JvmField
    val e = HashSet<String>()

    @JvmField
    val f = HashMap<String, Set<String>>()

    @JvmField
    val g = HashMap<String, o0_2<() -> Any?>>()
}
