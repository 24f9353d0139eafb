package eventloop

/** A task queued on an event loop. */
fun interface Task {
    /**
     * Does the queued work; it takes nothing and returns nothing.
     */
    fun run()
}
