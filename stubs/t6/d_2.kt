// Stand-in for t6.d_2, a shrunk library's handle that ends a subscription when closed.
package t6

interface d_2 {
    fun close()
}
