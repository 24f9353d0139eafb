// Stand-in for v7.e0_2, a shrunk library's touch-intercept listener for scroll direction a.
package v7

class e0_2(@JvmField val a: Int)
