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

    private fun store(scope: CoroutineScope = CoroutineScope(Dispatchers.Unconfined), read: (File) -> String = { it.readText() }): e0_2<String> {
        val file = folder.newFile().apply { writeText("saved") }
        return e0_2({ file }, { reads++; read(it) }, scope)
    }

    private fun firstValue(store: e0_2<*>) = runBlocking { flow<Any?> { UpdateStateSuspend(store).invoke(this) }.first() }

    @Test
    fun readsOnceWhenThereIsNoDataThenServesIt() {
        val store = store()
        assertEquals("saved", firstValue(store))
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
        val seen = i_2<String>(IOException())
        store.f.value = seen
        ReadStateSuspend(store).invoke(m_2(i_2<String>(IOException())))
        assertEquals(0, reads)
        ReadStateSuspend(store).invoke(m_2(seen))
        assertEquals("saved", (store.f.value as a_2<*>).a)
    }

    @Test
    fun refusesToReadInFinalState() {
        val store = store()
        store.f.value = h_2<String>(IOException())
        assertThrows(IllegalStateException::class.java) { runBlocking { ReadStateSuspend(store).invoke(m_2<String>(null)) } }
        assertEquals(0, reads)
    }

    @Test
    fun finalStateThrowsItsError() {
        val failure = IOException("closed")
        val collector = ErrorThrowingCollector(FlowCollector { })
        assertSame(failure, assertThrows(IOException::class.java) { runBlocking { collector.emit(h_2<String>(failure)) } })
    }

    @Test
    fun uninitializedStateIsABug() {
        val collector = ErrorThrowingCollector(FlowCollector { })
        val error = assertThrows(IllegalStateException::class.java) { runBlocking { collector.emit(g0_2.a) } }
        assertTrue(error.message!!.startsWith("This is a bug in DataStore."))
    }

    @Test
    fun failedScopeMakesStoreFinalDropsQueuedMessagesAndItsFile() {
        val job = Job()
        val store = store(CoroutineScope(job))
        val path = store.a().absolutePath
        assertTrue(path in e0_2.i)
        store.h.d.trySend(m_2(g0_2.a))
        val failure = IOException("scope failed")
        job.completeExceptionally(failure)
        assertSame(failure, (store.f.value as h_2<*>).a)
        assertFalse(path in e0_2.i)
        assertFalse(store.h.d.tryReceive().isSuccess)
        assertSame(failure, assertThrows(IOException::class.java) { firstValue(store) })
    }

    @Test
    fun normalEndKeepsStateAndDropsItsFile() {
        val job = Job()
        val store = store(CoroutineScope(job))
        val path = store.a().absolutePath
        job.complete()
        assertSame(g0_2.a, store.f.value)
        assertFalse(path in e0_2.i)
    }
}
