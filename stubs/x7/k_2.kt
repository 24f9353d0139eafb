// Stand-in for x7.k_2, a shrunk library's view owner whose child factory c observes one source at a time.
package x7

class k_2(@JvmField val c: Factory) {
    /** Reads sources from a, hands them to observer f, and keeps the current subscription in e. */
    class Factory(@JvmField val a: e_2, @JvmField val f: (Any?, Any?) -> Any?) {
        @JvmField
        var e: t6.d_2? = null
    }
}
