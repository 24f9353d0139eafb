/*
 * Base event loop holding a use count and a lazily created ring buffer of tasks. Callers pair
 * incrementUse with decrementUse; once a shared user has registered, the count reaching zero or
 * below triggers shutdown. enqueue appends and doubles a full buffer, while runNextTask removes
 * and runs one task from the head, returning false when the queue is empty.
 */
package eventloop

abstract class EventLoop : Scheduler() {
    companion object {
        const val NONE = 0
    }

    // unconfined users are counted in the upper 32 bits, shared users in the lower ones
    @JvmField var useCount = 0L
    @JvmField var shutdownRequested = false
    @JvmField var queue: ArrayQueue<Task>? = null

    fun decrementUse(unconfined: Boolean) {
        // Example: one unconfined and two shared users give 0x100000002; releasing the unconfined
        // one leaves 2.
        useCount -= if (unconfined) 0x100000000L else 1L
        if (useCount <= 0) {
            if (shutdownRequested) shutdown()
        }
    }

    fun enqueue(task: Task) {
        var queue = queue
        if (queue == null) {
            queue = ArrayQueue<Task>()
            // Capacity stays a power of two, so masking with size - 1 wraps each index.
            queue.elements = arrayOfNulls(16)
            this.queue = queue
        }
        val elements = queue.elements
        val tail = queue.tail
        elements[tail] = task
        val newTail = (tail + 1) and (elements.size - 1)
        queue.tail = newTail
        val head = queue.head
        // a full ring buffer is doubled, unwrapping the elements from head onwards
        if (newTail == head) {
            val size = elements.size
            val grown = arrayOfNulls<Any>(size shl 1)
            elements.copyInto(grown, 0, head)
            elements.copyInto(grown, size - head, 0, head)
            queue.elements = grown
            queue.head = 0
            queue.tail = size
        }
    }

    fun incrementUse(unconfined: Boolean) {
        useCount += if (unconfined) 0x100000000L else 1L
        if (!unconfined) shutdownRequested = true
    }

    /**
     * True once any unconfined user is counted, whatever the shared count.
     */
    fun hasUnconfinedUsers(): Boolean = useCount >= 0x100000000L

    fun runNextTask(): Boolean {
        val queue = queue ?: return false
        var next: Task? = null
        val head = queue.head
        if (head != queue.tail) {
            val elements = queue.elements
            val element = elements[head]
            // The slot is cleared so the queue stops referencing the task it hands out.
            elements[head] = null
            queue.head = (head + 1) and (elements.size - 1)
            next = element as Task
        }
        if (next == null) return false
        next.run()
        return true
    }

    abstract fun getThread(): Thread
    abstract fun shutdown()
    abstract fun getNextTime(): Long

}
