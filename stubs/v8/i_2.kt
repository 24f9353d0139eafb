// Stand-in for v8.i_2, a shrunk library's item with value c.
package v8

class i_2(@JvmField val c: Any?)
