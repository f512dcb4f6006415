/*
 * Checks LiveEvent delivery with observeForever observers. By default, each observer gets every
 * value set after it subscribed, once, and nothing set before. Under
 * ObserverPolicy.PreferFirstObserver only the first observer gets a value. A removed observer gets
 * no further values.
 */
package liveevent

import android.os.Looper
import androidx.lifecycle.Observer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LiveEventTest {

    @Test
    fun eachValueReachesEachObserverOnceAndLateObserversGetNothingOld() {
        val event = LiveEvent<String>()
        val first = mutableListOf<String>()
        val late = mutableListOf<String>()

        event.observeForever { first += it }
        event.value = "a"
        // The late observer subscribes after "a" is set, so it must receive only "b".
        event.observeForever { late += it }
        event.value = "b"
        // The main looper is drained, so any delivery it has queued runs before the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("a", "b"), first)
        assertEquals(listOf("b"), late)
    }

    @Test
    fun preferFirstObserverHandsAValueToOneObserverOnly() {
        val event = LiveEvent<Int>(ObserverPolicy.PreferFirstObserver)
        val received = mutableListOf<String>()
        event.observeForever { received += "first:$it" }
        event.observeForever { received += "second:$it" }

        // Two observers are subscribed; the expected list holds only the first one's entry.
        event.value = 1

        assertEquals(listOf("first:1"), received)
    }

    @Test
    fun aRemovedObserverGetsNoFurtherValues() {
        val event = LiveEvent<Int>(0)
        val received = mutableListOf<Int>()
        val observer = Observer<Int> { received += it }
        event.observeForever(observer)
        event.value = 1

        event.removeObserver(observer)
        // This value is set after removal, so the expected list ends at 1.
        event.value = 2

        assertEquals(listOf(1), received)
    }
}
