// Stand-in for a7.b_2, a shrunk library's check that a value it is handed is not null.
package a7

object b_2 {
    @JvmStatic
    fun B(value: Any?) {
        if (value == null) throw NullPointerException()
    }
}
