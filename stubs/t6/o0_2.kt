// Stand-in for t6.o0_2, a shrunk library's observer list, holding its observers in a.
package t6

class o0_2<E> {
    @JvmField
    val a = ArrayList<E>()
}
