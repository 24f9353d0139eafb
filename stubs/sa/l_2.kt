// Stand-in for kotlinx.serialization's SerialKind (shrunk sa.l_2): a is CONTEXTUAL, b is STRING.
package sa

class l_2 private constructor() {
    companion object {
        @JvmField
        val a = l_2()

        @JvmField
        val b = l_2()
    }
}
