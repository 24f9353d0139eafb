package app.datastore

import kotlin.jvm.internal.Lambda

import app.datastore.n_2

/** Two-argument callback that accepts a message and its failure without acting on them. */
class ErrorLogger(arity: Int) : Lambda<Unit>(arity), (n_2<*>, Throwable?) -> Unit {

    /**
     * Ignores both arguments; it holds no state, so one shared instance serves all callers.
     */
    override fun invoke(msg: n_2<*>, cause: Throwable?) {
    }

    companion object {
        @JvmField
        val instance = ErrorLogger(2)
    }
}
