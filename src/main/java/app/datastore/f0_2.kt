package app.datastore

/** A state of the store's data, as its state flow holds it. */
sealed class f0_2<T>

/** No read has been done yet. */
class g0_2 private constructor() : f0_2<Any?>() {
    companion object {
        @JvmField
        val a = g0_2()
    }
}

/** The data that was read. */
class a_2<T>(@JvmField val a: T) : f0_2<T>()

/** The last read failed with [a]; a later read may succeed. */
class i_2<T>(@JvmField val a: Throwable) : f0_2<T>()

/** The store is closed with [a]; nothing is read any more. */
class h_2<T>(@JvmField val a: Throwable) : f0_2<T>()

/** A message to the store's actor. */
sealed class n_2<T>

/** Asks for a read; [a] is the state the sender saw. */
class m_2<T>(@JvmField val a: f0_2<T>?) : n_2<T>()
