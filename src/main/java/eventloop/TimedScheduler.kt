package eventloop

/** A scheduler that runs tasks on its own threads. */
abstract class TimedScheduler : Scheduler()
