/*
 * Drives ReaderReportController through the single listener registered on its ReaderEngine by
 * calling that listener's item callbacks directly. Each check reads the latest draft from
 * getDraftFlow. Robolectric's ShadowSystemClock advances time, so reading durations come out
 * exact. Nothing is drafted before the first progress. A progress draft has type 1 with ratio and
 * selector but no position. A stop draft has type 3, with the seconds since onItemState as its
 * position.
 */
package app.reader.report

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.model.ReaderItemTag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import reader.ItemPublicationType
import reader.ReaderEngine
import reader.ReaderEngineItem
import reader.ReadingProgress
import reader.SourceType
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReaderReportControllerTest {

    private val engine = ReaderEngine(ApplicationProvider.getApplicationContext())
    private val controller = ReaderReportController(engine)
    private val item = ReaderEngineItem(
        SourceType.ONLINE, ItemPublicationType.EPUB, Uri.parse("file:///book.epub"),
        ReaderItemTag("user-1", "release-1", "track-1", null),
    )

    /** The engine notifies its listeners through ItemListener, as the reader controllers do. */
    private val listener get() = engine.listenersHolder.listeners.single()

    @Test
    fun nothingIsReportedBeforeTheFirstProgressThenEachReportCarriesItsPosition() {
        listener.onItemState(item)
        // 30 s pass between onItemState and onItemStart, yet no draft appears, because start alone
        // produces nothing.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30))
        listener.onItemStart(item)
        assertNull(controller.getDraftFlow().value)

        listener.onItemProgress(item, ReadingProgress(4, 10, "/6/4!/4/2"))
        val progress = controller.getDraftFlow().value!!
        assertEquals(1, progress.type)
        // 4 of 10 pages gives a ratio of 0.5 here, matching what the emitter test expects for the
        // same input.
        assertEquals(0.5f, progress.positionRatio)
        assertEquals("/6/4!/4/2", progress.positionSelector)
        assertNull(progress.position)
    }

    @Test
    fun stoppingReportsTheReadingTimeSinceTheItemWasOpened() {
        // The progress comes before onItemState, and the stop draft still takes its selector from
        // it.
        listener.onItemProgress(item, ReadingProgress(0, 10, "/6/2"))
        listener.onItemState(item)
        // The 45 s between onItemState and onItemStop become the stop draft's position.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(45))

        listener.onItemStop(item)

        val stopped = controller.getDraftFlow().value!!
        assertEquals(3, stopped.type)
        assertEquals(45, stopped.position)
        assertEquals("/6/2", stopped.positionSelector)
    }
}
