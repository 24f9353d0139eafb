// Stand-in for kotlinx.serialization's SerialDescriptor (shrunk sa.g_2): b() is its serial name.
package sa

interface g_2 {
    fun b(): String
}
