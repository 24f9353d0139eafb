// Stand-in for kotlinx.serialization's KSerializer (shrunk ra.b_2): getDescriptor describes what it serializes.
package ra

interface b_2 {
    fun getDescriptor(): sa.g_2
}
