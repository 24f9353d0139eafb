package app.datastore

import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.launch

import app.datastore.Data
import app.datastore.DataStore
import app.datastore.ReadMessage

/** Requests a read when no data is present yet, then collects the state flow into the collector. */
class UpdateStateSuspend(val owner: DataStore<*>) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val currentState = owner.state.value
        // A read is requested only without data. The message carries the state seen now, so
        // ReadStateSuspend ignores it if a newer failure replaced that state.
        if (currentState !is Data) {
            val message = ReadMessage(currentState)
            val actor = owner.actor
            val result = actor.messageQueue.trySend(message)
            // A closed channel rethrows its cause, or a new error when it closed without one.
            if (result.isClosed) {
                val error = result.exceptionOrNull()
                throw error ?: ClosedSendChannelException("Channel was closed normally")
            }
            check(result.isSuccess)
            // The first queued message starts the consumer
            if (actor.remainingMessages.getAndIncrement() == 0) {
                actor.scope.launch {
                    do {
                        actor.consume(actor.messageQueue.receive())
                    } while (actor.remainingMessages.decrementAndGet() != 0)
                }
            }
        }

        // Collection starts from owner.state, skipping the state seen before any request.
        val flow = owner.state.dropWhile { currentState !is Data && currentState !is Final && it === currentState }
        flow.collect(ErrorThrowingCollector(collector))
    }
}
