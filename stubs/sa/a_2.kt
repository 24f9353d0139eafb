// Stand-in for kotlinx.serialization's ClassSerialDescriptorBuilder (shrunk sa.a_2): element names c, their descriptors d, annotations b.
package sa

class a_2 {
    @JvmField
    var b: List<Annotation> = emptyList()

    @JvmField
    val c = ArrayList<String>()

    @JvmField
    val d = ArrayList<g_2>()

    companion object {
        /** Adds the element [name] described by [descriptor]. */
        fun a(builder: a_2, name: String, descriptor: g_2) {
            // Duplicate names are accepted here; kotlinx.serialization's builder throws on a name
            // already registered.
            builder.c.add(name)
            builder.d.add(descriptor)
        }
    }
}
