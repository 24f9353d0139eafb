package app.datastore

import app.datastore.Data
import app.datastore.DataStore
import app.datastore.Uninitialized
import app.datastore.Final
import app.datastore.ReadFailure
import app.datastore.ReadMessage
import app.datastore.Message

/** Handles a read message by reading the data again when the current state requires it. */
class ReadStateSuspend(val owner: DataStore<*>) : suspend (Message<*>) -> Unit {

    /**
     * Only ReadMessage messages act; any other message returns without effect.
     */
    override suspend fun invoke(message: Message<*>) {
        if (message is ReadMessage) {
            val currentState = owner.state.value
            // Data is already present, so there is nothing to read.
            if (currentState is Data) {
                return
            }

            if (currentState is ReadFailure) {
                // Only re-read when the failed state is the one the message saw
                if (currentState === message.lastState) {
                    owner.readData()
                }
            } else if (currentState == Uninitialized.instance) {
                owner.readData()
            } else if (currentState is Final) {
                throw IllegalStateException("Can't read in final state.")
            }
        }
    }
}
