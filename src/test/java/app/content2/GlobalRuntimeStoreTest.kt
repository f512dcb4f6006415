/*
 * Checks what an observer of one key in GlobalRuntimeStore receives: the initial null, then only
 * values that differ from the last one, and null again once ClearMap empties the store.
 */
package app.content2

import android.app.Application
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GlobalRuntimeStoreTest {

    @Test
    fun observersSeeEachChangeOfTheirKeyOnceAndLogoutClearsEverything() = runBlocking {
        val store = GlobalRuntimeStore()
        val seen = mutableListOf<Int?>()
        // Unconfined with an UNDISPATCHED start begins collecting at once on this thread, so the
        // initial null is captured before the first update.
        val job = launch(Dispatchers.Unconfined, start = CoroutineStart.UNDISPATCHED) {
            store.observe<Int?>("key_balances").collect { seen += it }
        }
        // The store is a state: an observer sees the value once it runs, so each change is given a turn.
        suspend fun change(block: (MutableMap<String, Any?>) -> Unit) {
            store.update(block)
            yield()
        }
        change(PutEntry("key_balances", 5))
        change(PutEntry("key_balances", 5))                  // same value: not repeated
        change(RemoveBalances())
        change(PutEntry("key_balances", 7))
        change(ClearMap)                                     // what logout dispatches
        job.cancel()

        // Five changes give five values: the first null comes from subscribing, and the repeated 5
        // is dropped.
        assertEquals(listOf(null, 5, null, 7, null), seen)
    }
}
