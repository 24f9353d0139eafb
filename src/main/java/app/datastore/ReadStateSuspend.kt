package app.datastore

import app.datastore.a_2
import app.datastore.e0_2
import app.datastore.g0_2
import app.datastore.h_2
import app.datastore.i_2
import app.datastore.m_2
import app.datastore.n_2

/** Handles a read message by reading the data again when the current state requires it. */
class ReadStateSuspend(val owner: e0_2<*>) : suspend (n_2<*>) -> Unit {

    /**
     * Only m_2 messages act; any other message returns without effect.
     */
    override suspend fun invoke(message: n_2<*>) {
        if (message is m_2) {
            val currentState = owner.f.value
            // Data is already present, so there is nothing to read.
            if (currentState is a_2) {
                return
            }

            if (currentState is i_2) {
                // Only re-read when the failed state is the one the message saw
                if (currentState === message.a) {
                    owner.c()
                }
            } else if (currentState == g0_2.a) {
                owner.c()
            } else if (currentState is h_2) {
                throw IllegalStateException("Can't read in final state.")
            }
        }
    }
}
