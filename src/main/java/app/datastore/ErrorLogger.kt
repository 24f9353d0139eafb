package app.datastore

import kotlin.jvm.internal.Lambda

import app.datastore.Message

/** Two-argument callback that accepts a message and its failure without acting on them. */
class ErrorLogger(arity: Int) : Lambda<Unit>(arity), (Message<*>, Throwable?) -> Unit {

    /**
     * Ignores both arguments; it holds no state, so one shared instance serves all callers.
     */
    override fun invoke(msg: Message<*>, cause: Throwable?) {
    }

    companion object {
        @JvmField
        val instance = ErrorLogger(2)
    }
}
