package reader.progress

import android.app.Application
import android.net.Uri
import app.model.ReaderItemTag
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import reader.ItemPublicationType
import reader.ReaderEngine
import reader.ReaderEngineItem
import reader.ReadingProgress
import reader.SourceType

/** Reading progress as the reader engine reports it to the app's progress source. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReaderProgressSourceTest {

    private val engine = ReaderEngine(Application())
    private val source = ReaderProgressSource(engine)
    private val item = ReaderEngineItem(
        SourceType.LOCAL_ENCRYPTED,
        ItemPublicationType.EPUB,
        Uri.parse("file:///content/r1/t1"),
        ReaderItemTag("u1", "r1", "t1", null),
    )

    private fun report(progress: ReadingProgress) =
        engine.listenersHolder.listeners.forEach { it.onItemProgress(item, progress) }

    @Test
    fun latestPageIsPublishedAsShareReadWithItsSelector() = runBlocking {
        report(ReadingProgress(pageCount = 1, totalPageInBook = 10, information = "/6/4!/4/2"))
        report(ReadingProgress(pageCount = 4, totalPageInBook = 10, information = "/6/8!/4/2"))

        val update = source.flow().first()
        assertEquals(item, update.readerEngineItem)
        assertEquals(0.5f, update.percentage)
        assertEquals("/6/8!/4/2", update.currentResourceSelector)
    }

    @Test
    fun lastPageCountsAsFinishedAndAnEmptyBookAsUnread() {
        assertEquals(1f, ReadingProgress(9, 10, "").ratio)
        assertEquals(0f, ReadingProgress(0, 0, "").ratio)
    }
}
