/*
 * Checks the full-screen player's controls row adapter: what the download button does and shows
 * for each download status, and which buttons are enabled for a preview. The row is fed through
 * DownloadStatusRef, DownloadProgressRef and SubmitActiveItemTypeRef. Each check binds a new view
 * holder and so reads the state the row holds at bind time.
 */
package player.ui

import android.app.Application
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.model.DownloadStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import playback2.PlaybackItemType
import ro.echo.R
import util.format.TimeFormatter

/** The full-screen player's controls row, as the player's observers feed it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerControlsRowTest {

    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.Theme_Beat)

    private val row = DownloadStateHolder(TimeFormatter(context), TimeFormatter(context))

    /**
     * Creates a holder of view type 0 in a throwaway parent and binds it at position 0.
     */
    private fun boundHolder(): DownloadStateHolder.SeekBarHolder =
        row.onCreateViewHolder(FrameLayout(context), 0).also { row.onBindViewHolder(it, 0) }

    @Test
    fun theDownloadButtonCancelsRemovesOrStartsByTheReleaseStatus() {
        val calls = mutableListOf<String>()
        row.downloadClickListener = { calls += "download" }
        row.cancelDownloadClickListener = { calls += "cancel" }
        row.removeDownloadClickListener = { calls += "remove" }
        // IN_PROGRESS, COMPLETED and FAILED map, in order, to cancel, remove and download.
        for (status in listOf(DownloadStatus.IN_PROGRESS, DownloadStatus.COMPLETED, DownloadStatus.FAILED)) {
            DownloadStatusRef(row).invoke(status)
            // A fresh row view per status: the button drops a second tap within its debounce time.
            boundHolder().itemBinding.btPlayerDownload.performClick()
        }
        assertEquals(listOf("cancel", "remove", "download"), calls)

        // A running download shows its percentage on the button that cancels it.
        DownloadStatusRef(row).invoke(DownloadStatus.PROCESSING)
        // At 40 the button text is the progress template filled with 40.
        DownloadProgressRef(row).invoke(40)
        assertEquals(
            context.getString(R.string.player_download_progress_template, 40),
            boundHolder().itemBinding.btPlayerDownload.text.toString()
        )
    }

    @Test
    fun aPreviewCanBeNeitherBookmarkedNorDownloaded() {
        // A release preview disables both buttons, and switching back to a release enables them
        // again.
        SubmitActiveItemTypeRef(row).invoke(PlaybackItemType.RELEASE_PREVIEW)
        boundHolder().itemBinding.run {
            assertFalse(btPlayerBookmark.isEnabled)
            assertFalse(btPlayerDownload.isEnabled)
        }
        SubmitActiveItemTypeRef(row).invoke(PlaybackItemType.RELEASE)
        boundHolder().itemBinding.run {
            assertTrue(btPlayerBookmark.isEnabled)
            assertTrue(btPlayerDownload.isEnabled)
        }
    }
}
