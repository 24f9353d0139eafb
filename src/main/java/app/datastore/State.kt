package app.datastore

/** A state of the store's data, as its state flow holds it. */
sealed class State<T>

/** No read has been done yet. */
class Uninitialized private constructor() : State<Any?>() {
    /**
     * One shared instance stands for every store that has not read yet.
     */
    companion object {
        @JvmField
        val instance = Uninitialized()
    }
}

/** The data that was read. */
class Data<T>(@JvmField val value: T) : State<T>()

/** The last read failed with [error]; a later read may succeed. */
class ReadFailure<T>(@JvmField val error: Throwable) : State<T>()

/** The store is closed with [error]; nothing is read any more. */
class Final<T>(@JvmField val error: Throwable) : State<T>()

/** A message to the store's actor. */
sealed class Message<T>

/** Asks for a read; [lastState] is the state the sender saw. */
class ReadMessage<T>(@JvmField val lastState: State<T>?) : Message<T>()
