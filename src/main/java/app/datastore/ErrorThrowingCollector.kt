package app.datastore

import kotlinx.coroutines.flow.FlowCollector

import app.datastore.Data
import app.datastore.State
import app.datastore.Uninitialized
import app.datastore.Final
import app.datastore.ReadFailure

/** Forwards the data of each state and throws for failed, final and uninitialized states. */
class ErrorThrowingCollector(val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // ReadFailure and Final rethrow their stored error, and only Data reaches upstream with its
        // data. Uninitialized and any other state throw.
        when (val state = value as State<*>) {
            is ReadFailure -> throw state.error
            is Final -> throw state.error
            is Data -> upstream.emit(state.value)
            else -> if (state is Uninitialized) {
                throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            } else {
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
