package app.datastore

import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.flow.FlowCollector

import app.datastore.a_2
import app.datastore.e0_2
import app.datastore.l_2
import app.datastore.m_2
import app.datastore.s_2

/** Requests a read when no data is present yet, then collects the state flow into the collector. */
class UpdateStateSuspend(val owner: e0_2<*>) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val currentState = owner.f.value
        // A read is requested only without data. The message carries the state seen now, so
        // ReadStateSuspend ignores it if a newer failure replaced that state.
        if (currentState !is a_2) {
            val message = m_2(currentState)
            val actor = owner.h
            val result: Any? = (actor.d as pa.m_2<Any?>).d(message)
            // A closed channel rethrows its cause, or a new error when it closed without one.
            if (result is pa.n_2) {
                val error = result.a
                throw error ?: q4.b_2("Channel was closed normally")
            }
            check(result !is pa.o_2)
            // The first queued message starts the consumer
            if ((actor.e as AtomicInteger).getAndIncrement() == 0) {
                f8.c0_2.w0(actor.b as na.x_2, 0, l_2(actor, null), 3)
            }
        }

        // Collection starts from owner.f, and s_2 gets the state seen before any request.
        val flow = kotlinx.coroutines.flow.k_2(owner.f, s_2(currentState, null))
        val variable = androidx.fragment.app.k_2(0, flow)
        variable.a(collector)
    }
}
