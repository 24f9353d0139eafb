// Stand-in for x7.c_2, a shrunk library's subscription of observer b to source a; closing it removes the observer.
package x7

class c_2(@JvmField val a: e_2.Source, @JvmField val b: (Any?, Any?) -> Any?, @JvmField val c: Int) : t6.d_2 {
    override fun close() {
        a.a.remove(b)
    }
}
