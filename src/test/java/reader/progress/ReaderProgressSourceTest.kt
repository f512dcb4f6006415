package reader.progress

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import reader.ReadingProgress

/** Reading progress as the reader engine reports it to the app's progress source. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReaderProgressSourceTest {

    @Test
    fun lastPageCountsAsFinishedAndAnEmptyBookAsUnread() {
        assertEquals(1f, ReadingProgress(9, 10, "").ratio)
        assertEquals(0f, ReadingProgress(0, 0, "").ratio)
    }
}
