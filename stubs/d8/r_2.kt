// Stand-in for d8.r_2, a shrunk library's variable: a() is its name.
package d8

class r_2(private val name: String) {
    fun a(): String = name
}
