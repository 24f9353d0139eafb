package eventloop

/** Something that runs tasks. */
abstract class Scheduler
