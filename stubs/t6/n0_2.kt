// Stand-in for t6.n0_2, the iterator over a shrunk library's observer list t6.o0_2.
package t6

class n0_2<E>(private val list: o0_2<E>) : Iterator<E> {
    private var index = 0

    override fun hasNext(): Boolean = index < list.a.size

    override fun next(): E = list.a[index++]
}
