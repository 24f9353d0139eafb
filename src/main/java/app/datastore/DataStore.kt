package app.datastore

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/** A store of one file's data: reads it through [read] on the actor [h] and publishes each state in [f]. */
class DataStore<T>(private val produceFile: () -> File, private val read: (File) -> T, scope: CoroutineScope) {

    @JvmField
    val f = MutableStateFlow<State<*>>(Uninitialized.a)

    @JvmField
    val h = StoreActor(scope, LambdaDispatcher(0, this), ErrorLogger.instance, ReadStateSuspend(this))

    private val file by lazy {
        produceFile().also {
            synchronized(j) {
                check(i.add(it.absolutePath)) { "There are multiple DataStores active for the same file: $it" }
            }
        }
    }

    fun a(): File = file

    /** Reads the file; the data or the failure becomes the new state. */
    fun c() {
        f.value = try {
            Data(read(a()))
        } catch (ex: Throwable) {
            ReadFailure<T>(ex)
        }
    }

    companion object {
        @JvmField
        val i = mutableSetOf<String>()

        @JvmField
        val j = Any()
    }
}
