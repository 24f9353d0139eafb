// Stand-in for kotlinx.serialization's shrunk sa.k_2: e is the default descriptor-builder action, which adds nothing.
package sa

object k_2 {
    @JvmField
    val e: (a_2) -> Unit = {}
}
