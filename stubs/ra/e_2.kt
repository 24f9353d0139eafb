// Stand-in for kotlinx.serialization's PolymorphicSerializer (shrunk ra.e_2): base class a and annotations b.
package ra

import kotlin.reflect.KClass

class e_2(@JvmField val a: KClass<*>, @JvmField val b: List<Annotation>)
