// Stand-in for v7.t_2, a shrunk library's view holding the listener a that may intercept its touch events.
package v7

class t_2 {
    @JvmField
    var a: e0_2? = null

    fun setOnInterceptTouchEventListener(listener: e0_2?) {
        a = listener
    }
}
