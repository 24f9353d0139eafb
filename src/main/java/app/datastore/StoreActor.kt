package app.datastore

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel

/**
 * Runs [consume] on each message queued in [d] within scope [b]; [e] counts the messages not yet
 * consumed. When the scope ends, [onComplete] gets its failure and each queued message goes to
 * [onUndelivered].
 */
class StoreActor(
    @JvmField val b: CoroutineScope,
    onComplete: (Throwable?) -> Any?,
    onUndelivered: (Message<*>, Throwable?) -> Unit,
    @JvmField val consume: suspend (Message<*>) -> Unit,
) {
    @JvmField
    val d = Channel<Message<*>>(Channel.UNLIMITED)

    @JvmField
    val e = AtomicInteger(0)

    init {
        b.coroutineContext[Job]?.invokeOnCompletion { ex ->
            onComplete(ex)
            d.close(ex)
            while (true) {
                onUndelivered(d.tryReceive().getOrNull() ?: break, ex)
            }
        }
    }
}
