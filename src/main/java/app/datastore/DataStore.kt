package app.datastore

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/** A store of one file's data: reads it through [read] on [actor] and publishes each state in [state]. */
class DataStore<T>(private val produceFile: () -> File, private val read: (File) -> T, scope: CoroutineScope) {

    @JvmField
    val state = MutableStateFlow<State<*>>(Uninitialized.instance)

    @JvmField
    val actor = StoreActor(scope, LambdaDispatcher(0, this), ErrorLogger.instance, ReadStateSuspend(this))

    /**
     * Resolved once, on first use; a second live store on the same absolute path fails check with
     * IllegalStateException.
     */
    private val file by lazy {
        produceFile().also {
            // The set is shared by every store, so each add happens under the lock.
            synchronized(activeFilesLock) {
                check(activeFiles.add(it.absolutePath)) { "There are multiple DataStores active for the same file: $it" }
            }
        }
    }

    fun file(): File = file

    /** Reads the file; the data or the failure becomes the new state. */
    fun readData() {
        // Any throwable, errors included, becomes a ReadFailure instead of reaching the caller.
        state.value = try {
            Data(read(file()))
        } catch (ex: Throwable) {
            ReadFailure<T>(ex)
        }
    }

    companion object {
        @JvmField
        val activeFiles = mutableSetOf<String>()

        @JvmField
        val activeFilesLock = Any()
    }
}
