// Stand-in for x7.j_2, a shrunk library's error area model: a shows details, b errors and c warnings counted, d and e their details; b() the counter text.
package x7

class j_2(
    @JvmField val a: Boolean,
    @JvmField val b: Int,
    @JvmField val c: Int,
    @JvmField val d: String,
    @JvmField val e: String,
) {
    fun b(): String = when {
        b > 0 && c > 0 -> "$b/$c"
        b > 0 -> "$b"
        c > 0 -> "$c"
        else -> ""
    }
}
