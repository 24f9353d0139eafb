// Stand-in for x7.h_2, a shrunk library's callback that hands action b to the error view a.
package x7

class h_2(@JvmField val a: i_2, @JvmField val b: Int) : () -> Unit {
    override fun invoke() {
        a.a(b)
    }
}
