// Stand-in for p7.i_2, a shrunk library's two-part key a, b.
package p7

class i_2(@JvmField val a: Any?, @JvmField val b: Any?)
