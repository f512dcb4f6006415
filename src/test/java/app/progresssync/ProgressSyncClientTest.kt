/*
 * Feeds ProgressSyncClient a mix of complete and incomplete progress, and captures which items it
 * passes on through a ProgressLogger inside its ClientInteractor. Kept items reach the logger in
 * the order they were submitted, so the list comparison checks both the filter and the order.
 */
package app.progresssync

import android.app.Application
import app.content.Progress
import java.time.OffsetDateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import progresslog.ProgressLogger
import syncinteractor.ClientInteractor

/** Which progress the sync client keeps locally: audio needs a stop position, e-book a selector and ratio. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProgressSyncClientTest {

    private val logged = mutableListOf<Progress>()
    /**
     * interactor is set through apply, right after construction and before any syncProgress call.
     */
    private val client = ProgressSyncClient().apply {
        interactor = ClientInteractor(object : ProgressLogger {
            override fun logProgress(progress: Progress, userId: String) {
                logged += progress
            }
        })
    }

    /**
     * Arguments are positional: id null, dateChanged now, entity t1 of type track, then ratio,
     * selector, position type and stop position.
     */
    private fun progress(type: String?, stop: Int? = null, selector: String? = null, ratio: Float? = null) =
        Progress(null, OffsetDateTime.now(), "t1", "track", ratio, selector, type, stop)

    @Test
    fun keepsOnlyCompleteAudioAndEbookProgress() {
        // Progress with a null position type but a stop position is kept, just like audio.
        val kept = listOf(progress("audio", stop = 90), progress(null, stop = 5), progress("ebook", selector = "/6/4", ratio = 0.4f))
        // Each dropped item either lacks a field its type requires or has a type other than audio
        // or ebook.
        val dropped = listOf(
            progress("audio"),
            progress("ebook", selector = "/6/4"),
            progress("ebook", ratio = 0.4f),
            progress("video", stop = 90),
        )

        (kept + dropped).forEach { client.syncProgress(it, "u1") }

        assertEquals(kept, logged)
    }
}
