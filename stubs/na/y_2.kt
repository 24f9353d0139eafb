// Stand-in for kotlinx.serialization's shrunk na.y_2: h is buildSerialDescriptor.
package na

import sa.a_2
import sa.g_2
import sa.h_2
import sa.l_2

object y_2 {
    /**
     * typeParameters is ignored here; kotlinx.serialization's buildSerialDescriptor passes them
     * into the descriptor.
     */
    @JvmStatic
    fun h(serialName: String, kind: l_2, typeParameters: Array<g_2>, builderAction: (a_2) -> Unit): g_2 =
        h_2(serialName, kind, a_2().also(builderAction))
}
