package eventloop

/** A task queued on an event loop. */
fun interface Task2 {
    fun run()
}
