// Stand-in for kotlinx.serialization's PluginGeneratedSerialDescriptor (shrunk ua.h1_2): element names e; i(index) an element's descriptor.
package ua

import sa.g_2

class h1_2(@JvmField val e: Array<String>, private val descriptors: Array<g_2>) {
    fun i(index: Int): g_2 = descriptors[index]
}
