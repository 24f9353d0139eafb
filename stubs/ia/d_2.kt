// Stand-in for ia.d_2, a shrunk library's filter: a tells whether it accepts a value.
package ia

fun interface d_2 {
    fun a(value: Any?): Boolean
}
