package app.content2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The shared store the end-of-book screen keeps a book's availability and its recommendations in (J24). */
@RunWith(RobolectricTestRunner::class)
class RuntimeStoreTest {
    /** Two updates in one instant of the clock (which stands still here) both reach a watcher of the key. */
    @Test
    fun twoUpdatesInOneInstantBothReachAWatcher() = runBlocking {
        val store = object : RuntimeStore() {}
        val seen = mutableListOf<String?>()
        val watcher = launch(Dispatchers.Unconfined) { store.observe<String?>("next").collect { seen += it } }
        store.update { put("recommended", listOf("r3")) }
        store.update { put("next", "unavailable") }
        watcher.cancel()
        assertEquals(listOf(null, "unavailable"), seen)
    }
}
