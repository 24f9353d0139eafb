// Stand-in for kotlinx.serialization's SerialDescriptorImpl (shrunk sa.h_2): a descriptor of kind a with element names f and descriptors g taken from a builder.
package sa

class h_2(private val serialName: String, @JvmField val a: l_2, builder: a_2) : g_2 {
    @JvmField
    val f = builder.c.toTypedArray()

    @JvmField
    val g = builder.d.toTypedArray()

    override fun b(): String = serialName
}
