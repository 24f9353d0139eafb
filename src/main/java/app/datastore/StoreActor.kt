package app.datastore

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel

/**
 * Runs [consume] on each message queued in [messageQueue] within [scope]; [remainingMessages]
 * counts the messages not yet consumed. When the scope ends, [onComplete] gets its failure and each
 * queued message goes to [onUndelivered].
 */
class StoreActor(
    @JvmField val scope: CoroutineScope,
    onComplete: (Throwable?) -> Any?,
    onUndelivered: (Message<*>, Throwable?) -> Unit,
    @JvmField val consume: suspend (Message<*>) -> Unit,
) {
    @JvmField
    val messageQueue = Channel<Message<*>>(Channel.UNLIMITED)

    @JvmField
    val remainingMessages = AtomicInteger(0)

    init {
        // A scope without a Job installs no handler, so queued messages are then never reported.
        scope.coroutineContext[Job]?.invokeOnCompletion { ex ->
            onComplete(ex)
            // Closing first stops new sends, so the drain below finishes with the queue empty.
            messageQueue.close(ex)
            while (true) {
                // tryReceive yields null once the queue is empty, which ends the loop.
                onUndelivered(messageQueue.tryReceive().getOrNull() ?: break, ex)
            }
        }
    }
}
