package app.report

import android.app.Application
import api.DispatchService
import app.content.Report
import app.player2.PlaybackState
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import playback2.PlaybackSource
import playback2.ReleasePlaybackItem
import player.progress.FakePlayerEngine

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerReportInitializerTest {

    @Test
    fun listeningUntilAPauseQueuesOneProgressReportForTheRelease() {
        val queued: MutableList<Report> = Collections.synchronizedList(mutableListOf())
        val player = FakePlayerEngine()
        // The track starts 60 s into release r1.
        player.currentItem = FakePlayerEngine.item("t1").copy(
            tag = ReleasePlaybackItem("u1", "r1", PlaybackSource.ONLINE, true, 60, 3600, "t1", "home")
        )
        val service = object : DispatchService {
            override fun enqueueReportForDispatch(report: Report) {
                queued += report
            }
        }
        PlayerReportInitializer(player, service).initialize(RuntimeEnvironment.getApplication())

        player.moveTo(PlaybackState.PLAYING, 10_000)
        player.moveTo(PlaybackState.PAUSED, 70_000)
        val deadline = System.currentTimeMillis() + 5000
        while (queued.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)

        val report = queued.single()
        assertEquals(Triple("player.progress", "r1", "u1"), Triple(report.action, report.entityId, report.userId))
        assertEquals(listOf(70, 130), listOf(report.startPosition, report.stopPosition))
        assertEquals(Triple(1f, 3600, "home"), Triple(report.speed, report.totalLen, report.context))
    }
}
