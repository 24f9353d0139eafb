// Stand-in for kotlinx.serialization's ObjectSerializer (shrunk ua.c0_2): annotations d.
package ua

class c0_2(@JvmField val d: List<Annotation>)
