package app.datastore

import kotlinx.coroutines.flow.FlowCollector

import app.datastore.a_2
import app.datastore.f0_2
import app.datastore.g0_2
import app.datastore.h_2
import app.datastore.i_2

/** Forwards the data of each state and throws for failed, final and uninitialized states. */
class ErrorThrowingCollector(val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // i_2 and h_2 rethrow their stored error, and only a_2 reaches upstream with its data.
        // g0_2 and any other state throw.
        when (val state = value as f0_2<*>) {
            is i_2 -> throw state.a
            is h_2 -> throw state.a
            is a_2 -> upstream.emit(state.a)
            else -> if (state is g0_2) {
                throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            } else {
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
