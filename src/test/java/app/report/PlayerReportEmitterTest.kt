/*
 * Feeds four PlayerReports through PlayerReportEmitter and checks what it hands a ReportReceiver.
 * It checks which reports are sent, their positions in whole seconds shifted by the track offset,
 * their time in seconds, and how often metadata is looked up. The emitter delivers asynchronously,
 * so the test polls until three reports arrive or 5 s pass, then waits 200 ms more so a late extra
 * report would show in the list assertions.
 */
package app.report

import android.app.Application
import android.net.Uri
import app.content.Report
import app.playback.PlaybackItemMapper
import app.player2.ItemType
import app.player2.PlayerEngineItem
import app.receiver.ReportReceiver
import app.tracking.ReportMetadataMapper
import java.util.Collections
import javax.inject.Provider
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import playback2.PlaybackSource
import playback2.ReleasePlaybackItem
import provider.ReportFlowProvider
import report.PlayerReport
import report.ReportAction

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerReportEmitterTest {

    /**
     * The tag carries the ReleasePlaybackItem that the metadata mapper below casts and reads.
     */
    private fun track(type: ItemType, tag: Any?) = PlayerEngineItem(type, Uri.parse("file:///t"), null, null, tag = tag)

    @Test
    fun listeningSegmentsBecomeProgressReportsShiftedByTheTrackOffset() {
        // The downloaded track starts 60 s into the book; the guest's track has no user and so no metadata.
        val downloaded = track(ItemType.LOCAL_ENCRYPTED, ReleasePlaybackItem("u1", "r1", PlaybackSource.LOCAL, true, 60, 3600, "t1", "home"))
        // A streamed track with offset 0, length 900 and no context.
        val streamed = track(ItemType.ONLINE, ReleasePlaybackItem("u1", "r2", PlaybackSource.ONLINE, false, 0, 900, "t2", null))
        // A null user id marks the guest track.
        val guest = track(ItemType.ONLINE, ReleasePlaybackItem(null, "r3", PlaybackSource.ONLINE, false, 0, 900, "t3", null))
        // Worked numbers: the first report runs from 125_900 to 185_000 ms with offset 60, so 125
        // + 60 = 185 and 185 + 60 = 245. Its time 1_700_000_000_500 ms becomes 1_700_000_000 s.
        // The STOP report gives 245 and 250. The END report gives 1 and 9 because 9_999 ms
        // truncates.
        val reports = listOf(
            PlayerReport(downloaded, 1_700_000_000_500, 125_900, 185_000, 1.5f, ReportAction.PAUSE),
            PlayerReport(guest, 1_700_000_050_000, 0, 5_000, 1f, ReportAction.PAUSE),
            PlayerReport(downloaded, 1_700_000_100_000, 185_000, 190_000, 1.5f, ReportAction.STOP),
            PlayerReport(streamed, 1_700_000_200_000, 1_000, 9_999, 1f, ReportAction.END),
        )
        // Each mapper call records a trackId, so this list counts metadata lookups in call order.
        val lookups = mutableListOf<String>()
        val metadata = object : ReportMetadataMapper<PlayerEngineItem> {
            override fun map(item: PlayerEngineItem) =
                PlaybackItemMapper().map(item).also { lookups += (item.tag as ReleasePlaybackItem).trackId }
        }
        // The receiver adds from the emitter's side while the test thread polls size.
        val received: MutableList<Report> = Collections.synchronizedList(mutableListOf())
        val source = object : ReportFlowProvider {
            // flowOf emits the four reports once, in order, and completes.
            override fun flow() = flowOf(*reports.toTypedArray())
        }

        // init() starts collection, and the Provider is read to get the receivers.
        PlayerReportEmitter(source, Provider { listOf(ReportReceiver { received += it }) }, metadata).init()
        val deadline = System.currentTimeMillis() + 5000
        while (received.size < 3 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        Thread.sleep(200)

        // Found metadata is cached per item; the guest's track is looked up each time and sends nothing.
        assertEquals(listOf("t1", "t3", "t2"), lookups)
        // The guest's report is missing, while the downloaded track sends two reports.
        assertEquals(listOf("r1", "r1", "r2"), received.map { it.entityId })
        val (first, second, third) = received
        assertEquals("player.progress", first.action)
        assertEquals(listOf(185, 245), listOf(first.startPosition, first.stopPosition))
        assertEquals(1_700_000_000L, first.time)
        assertEquals(Triple(true, 1.5f, 3600), Triple(first.offline, first.speed, first.totalLen))
        assertEquals("home", first.context)
        assertEquals(listOf(245, 250), listOf(second.startPosition, second.stopPosition))
        assertEquals(listOf(1, 9), listOf(third.startPosition, third.stopPosition))
        assertEquals(false, third.offline)
    }
}
