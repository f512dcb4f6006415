/*
 * Connects a real ReaderEngine to ReaderProgressEmitter through ReaderProgressSource and the
 * metadata provider from ReaderSyncModule. A single receiver collects each Progress and user id it
 * gets. The test calls onItemProgress on the engine's listeners itself, then polls for the result
 * instead of assuming delivery finishes inside the call. Progress for an item whose tag has no
 * user id is expected to be dropped. Progress for a tagged item is expected as ebook progress
 * keyed by the track id.
 */
package app.progress.emitter

import android.app.Application
import android.net.Uri
import app.content.Progress
import app.model.ReaderItemTag
import callbacks.ProgressListener
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import progresssync.ReaderTrackMapper
import reader.ItemPublicationType
import reader.ReaderEngine
import reader.ReaderEngineItem
import reader.ReadingProgress
import reader.SourceType
import reader.progress.ReaderProgressSource
import readerbase.ReaderSyncModule
import readerconfig.ReaderProgressConfig

/** Reading progress as the reader broker hands it to its receivers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReaderProgressEmitterTest {

    private val engine = ReaderEngine(Application())
    /**
     * A copy-on-write list, so items added from another thread are visible while the test thread
     * polls the size.
     */
    private val received = CopyOnWriteArrayList<Pair<Progress, String>>()
    private val receiver = object : ProgressListener {
        override fun onProgress(progress: Progress, userId: String) {
            received += progress to userId
        }
    }

    private fun item(userId: String?) = ReaderEngineItem(
        SourceType.LOCAL_ENCRYPTED,
        ItemPublicationType.EPUB,
        Uri.parse("file:///content/r1/t1"),
        ReaderItemTag(userId, "r1", "t1", null),
    )

    /**
     * Calls onItemProgress on every listener registered on the engine at the moment of the call.
     */
    private fun report(item: ReaderEngineItem, progress: ReadingProgress) =
        engine.listenersHolder.listeners.forEach { it.onItemProgress(item, progress) }

    /**
     * Polls every 10 ms for up to 2 s until count items have arrived. On timeout it returns
     * without error and leaves the failure to the assertions.
     */
    private fun awaitReceived(count: Int) {
        val end = System.currentTimeMillis() + 2000
        while (received.size < count && System.currentTimeMillis() < end) Thread.sleep(10)
    }

    @Test
    fun taggedPageReachesReceiversAsEbookProgressAndUntaggedIsDropped() {
        val config = ReaderProgressConfig(engine, ReaderTrackMapper())
        ReaderProgressEmitter(
            ReaderProgressSource(engine),
            Provider<Collection<ProgressListener>> { listOf(receiver) },
            ReaderSyncModule().metadataProvider(config),
            Dispatchers.Unconfined,
        ).start()

        // The untagged item goes first, and its progress must not reach the receiver.
        report(item(userId = null), ReadingProgress(pageCount = 1, totalPageInBook = 10, information = "/6/4!/4/2"))
        report(item(userId = "u1"), ReadingProgress(pageCount = 4, totalPageInBook = 10, information = "/6/8!/4/2"))
        awaitReceived(1)
        // A short extra pause after the first arrival, so a second, wrongly delivered item would
        // still be caught by the size check.
        Thread.sleep(50)

        assertEquals(1, received.size)
        val (progress, userId) = received.single()
        assertEquals("u1", userId)
        assertEquals("t1", progress.entityId)
        // entityType comes through as "track" even though the item is an EPUB publication.
        assertEquals("track", progress.entityType)
        assertEquals("ebook", progress.positionType)
        // The ratio is not simply pageCount over totalPageInBook: 4 of 10 pages gives 0.5 here,
        // not 0.4.
        assertEquals(0.5f, progress.positionRatio)
        assertEquals("/6/8!/4/2", progress.positionSelector)
    }
}
