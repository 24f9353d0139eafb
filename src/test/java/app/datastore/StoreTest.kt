/*
 * Drives DataStore's state handling over a temporary file. UpdateStateSuspend supplies the first
 * value a collector sees, and ReadStateSuspend handles read messages. ErrorThrowingCollector turns
 * Final and Uninitialized states into exceptions, and completing the scope moves the store out of
 * DataStore.activeFiles. The reads counter is bumped by every read, so tests can tell cached
 * values from fresh reads.
 */
package app.datastore

import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class StoreTest {
    @get:Rule
    val folder = TemporaryFolder()

    private var reads = 0

    /**
     * Dispatchers.Unconfined starts work on the calling thread, so scope events take effect before
     * the next line. Each store gets a new file holding "saved", so its activeFiles entry is
     * distinct.
     */
    private fun store(scope: CoroutineScope = CoroutineScope(Dispatchers.Unconfined), read: (File) -> String = { it.readText() }): DataStore<String> {
        val file = folder.newFile().apply { writeText("saved") }
        return DataStore({ file }, { reads++; read(it) }, scope)
    }

    /**
     * Wraps UpdateStateSuspend in a flow and blocks until its first emission.
     */
    private fun firstValue(store: DataStore<*>) = runBlocking { flow<Any?> { UpdateStateSuspend(store).invoke(this) }.first() }

    @Test
    fun readsOnceWhenThereIsNoDataThenServesIt() {
        val store = store()
        assertEquals("saved", firstValue(store))
        // The second call is served from the stored state, so the file is read only once.
        assertEquals("saved", firstValue(store))
        assertEquals(1, reads)
    }

    @Test
    fun readFailureReachesTheCollector() {
        val failure = IOException("unreadable")
        val store = store { throw failure }
        assertSame(failure, assertThrows(IOException::class.java) { firstValue(store) })
    }

    @Test
    fun rereadsOnlyTheFailureTheMessageSaw() = runBlocking {
        val store = store()
        // The message that carries another ReadFailure leaves the state alone with no read. The
        // message that carries the stored failure triggers a read that replaces it with Data.
        val seen = ReadFailure<String>(IOException())
        store.state.value = seen
        ReadStateSuspend(store).invoke(ReadMessage(ReadFailure<String>(IOException())))
        assertEquals(0, reads)
        ReadStateSuspend(store).invoke(ReadMessage(seen))
        assertEquals("saved", (store.state.value as Data<*>).value)
    }

    @Test
    fun refusesToReadInFinalState() {
        val store = store()
        store.state.value = Final<String>(IOException())
        // A read request in the Final state throws IllegalStateException before the file is
        // touched.
        assertThrows(IllegalStateException::class.java) { runBlocking { ReadStateSuspend(store).invoke(ReadMessage<String>(null)) } }
        assertEquals(0, reads)
    }

    @Test
    fun finalStateThrowsItsError() {
        val failure = IOException("closed")
        val collector = ErrorThrowingCollector(FlowCollector { })
        assertSame(failure, assertThrows(IOException::class.java) { runBlocking { collector.emit(Final<String>(failure)) } })
    }

    @Test
    fun uninitializedStateIsABug() {
        val collector = ErrorThrowingCollector(FlowCollector { })
        val error = assertThrows(IllegalStateException::class.java) { runBlocking { collector.emit(Uninitialized.instance) } }
        assertTrue(error.message!!.startsWith("This is a bug in DataStore."))
    }

    @Test
    fun failedScopeMakesStoreFinalDropsQueuedMessagesAndItsFile() {
        val job = Job()
        val store = store(CoroutineScope(job))
        val path = store.file().absolutePath
        assertTrue(path in DataStore.activeFiles)
        // Queues a message before failing the scope. Afterwards the state is Final with that same
        // IOException, the queue is empty, and the path is gone. Later reads rethrow the failure.
        store.actor.messageQueue.trySend(ReadMessage(Uninitialized.instance))
        val failure = IOException("scope failed")
        job.completeExceptionally(failure)
        assertSame(failure, (store.state.value as Final<*>).error)
        assertFalse(path in DataStore.activeFiles)
        assertFalse(store.actor.messageQueue.tryReceive().isSuccess)
        assertSame(failure, assertThrows(IOException::class.java) { firstValue(store) })
    }

    @Test
    fun normalEndKeepsStateAndDropsItsFile() {
        val job = Job()
        val store = store(CoroutineScope(job))
        val path = store.file().absolutePath
        // Normal completion still removes the path but leaves the state Uninitialized instead of
        // Final.
        job.complete()
        assertSame(Uninitialized.instance, store.state.value)
        assertFalse(path in DataStore.activeFiles)
    }
}
