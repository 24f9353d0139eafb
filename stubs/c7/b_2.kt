// Stand-in for c7.b_2, a shrunk library's second variable source, with the same callback holder a as c7.a_2.
package c7

class b_2(@JvmField val a: Observers)
