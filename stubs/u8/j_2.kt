// Stand-in for u8.j_2, a shrunk library's ellipsized text view, holding its ellipsis text in a.
package u8

class j_2 {
    @JvmField
    var a: CharSequence? = null

    fun setEllipsis(text: CharSequence) {
        a = text
    }
}
