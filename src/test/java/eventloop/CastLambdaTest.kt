/*
 * Checks two casting lambdas that return their argument when it has the wanted type and null
 * otherwise: one accepts schedulers, the other only timed schedulers.
 */
package eventloop

import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class CastLambdaTest {
    private val worker = object : TimedScheduler() {}

    @Test
    fun asSchedulerKeepsSchedulersOnly() {
        assertSame(worker, CastLambda.AS_SCHEDULER(worker))
        assertNull(CastLambda.AS_SCHEDULER("not a scheduler"))
    }

    @Test
    fun asWorkerKeepsTimedSchedulersOnly() {
        assertSame(worker, CastLambda.AS_WORKER(worker))
        // A plain Scheduler is not timed, so it is dropped.
        assertNull(CastLambda.AS_WORKER(object : Scheduler() {}))
    }
}
