/*
 * Two-argument function objects chosen by kind: kind 0 adds an element to an accumulated coroutine
 * context with plus; any other kind returns its first argument as a Boolean and ignores the
 * second.
 */
package eventloop

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

class BinaryLambda(@JvmField val kind: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    companion object {
        @JvmField
        val FOLD_ELEMENT = BinaryLambda(0)
        @JvmField
        val KEEP_ACTIVE = BinaryLambda(1)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            else -> p1 as Boolean
        }
    }
}
