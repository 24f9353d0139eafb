/*
 * Drives an event loop through a minimal subclass to check its task queue and its use counting.
 * The queue must run tasks in order while it grows. Use counts put unconfined users in the upper
 * 32 bits and shared users in the lower, and shutdown is counted only in the test where a shared
 * user arrives and leaves.
 */
package eventloop

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class EventLoopTest {
    private class Loop : EventLoop() {
        var shutdowns = 0
        /**
         * The loop's thread is the test thread, and shutdown only counts calls so tests can check
         * them.
         */
        override fun getThread(): Thread = Thread.currentThread()
        override fun shutdown() {
            shutdowns++
        }
        override fun getNextTime() = 0L
    }

    private val loop = Loop()

    @Test
    fun queueKeepsOrderWhenItGrowsPast16() {
        assertFalse(loop.runNextTask())
        val ran = mutableListOf<Int>()
        repeat(5) { i -> loop.enqueue { ran += i } }
        repeat(5) { loop.runNextTask() }
        for (i in 5 until 25) loop.enqueue { ran += i }
        while (loop.runNextTask()) Unit
        assertEquals((0 until 25).toList(), ran)
        // Five runs leave the queue empty; twenty more tasks exceed 16 slots, so the array has
        // doubled to 32.
        assertEquals(32, loop.queue!!.elements.size)
    }

    @Test
    fun unconfinedUsersAreCountedInUpperBits() {
        loop.incrementUse(true)
        loop.incrementUse(false)
        // One unconfined user adds 1 shl 32 and one shared user adds 1.
        assertEquals((1L shl 32) + 1, loop.useCount)
        assertTrue(loop.hasUnconfinedUsers())
        loop.decrementUse(true)
        assertFalse(loop.hasUnconfinedUsers())
        // A shared user is still counted, so no shutdown yet.
        assertEquals(0, loop.shutdowns)
    }

    @Test
    fun lastUserLeavingShutsDownAfterASharedUserCame() {
        loop.incrementUse(false)
        loop.decrementUse(false)
        assertEquals(1, loop.shutdowns)
    }

    @Test
    fun onlyUnconfinedUsersNeverShutDown() {
        loop.incrementUse(true)
        loop.decrementUse(true)
        assertEquals(0, loop.shutdowns)
    }
}
