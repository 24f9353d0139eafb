// Stand-in for x7.e_2, a shrunk library's registry of observable sources, one per key pair.
package x7

class e_2 {
    private val sources = HashMap<Pair<Any?, Any?>, Source>()

    fun a(first: Any?, second: Any?): Source = sources.getOrPut(first to second) { Source() }

    /** A source: a its observers, d and e its current values. */
    class Source {
        @JvmField
        val a = ArrayList<(Any?, Any?) -> Any?>()

        @JvmField
        var d: Any? = null

        @JvmField
        var e: Any? = null
    }
}
