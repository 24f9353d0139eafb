/*
 * One-argument function objects chosen by kind: kind 0 safe-casts to Scheduler, any other kind to
 * TimedScheduler, yielding null when the cast fails.
 */
package eventloop

import kotlin.jvm.internal.Lambda

class CastLambda(@JvmField val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    companion object {
        @JvmField
        val AS_SCHEDULER = CastLambda(0)
        @JvmField
        val AS_WORKER = CastLambda(1)
    }

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> p1 as? Scheduler
            else -> p1 as? TimedScheduler
        }
    }
}
