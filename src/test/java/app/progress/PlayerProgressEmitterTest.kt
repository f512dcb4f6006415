/*
 * Builds the progress emitter through EmitterFactory, feeds it player positions over a channel and
 * records what reaches one ProgressListener. Each test's metadata provider turns an item and a
 * player position into a track id, an absolute position and a user. The tests check that later
 * updates of a track reuse the first lookup and that only a track's latest update is forwarded.
 * They also check that updates lacking metadata or an absolute position are dropped.
 */
package app.progress

import android.app.Application
import android.net.Uri
import app.content.Progress
import app.player2.ItemType
import app.player2.PlayerEngineItem
import app.receiver.MetadataProvider
import callbacks.ProgressListener
import java.time.OffsetDateTime
import java.util.Collections
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import progress.ProgressDispatchInfo
import progress.ProgressEventType
import progress.model.ProgressMetadata
import provider.ContentProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerProgressEmitterTest {

    private val item = PlayerEngineItem(ItemType.ONLINE, Uri.parse("https://example.test/t1"), null, null, tag = null)
    /**
     * Unlimited, so send never suspends while the emitter is still starting.
     */
    private val events = Channel<ProgressDispatchInfo>(Channel.UNLIMITED)
    /**
     * Synchronized, because the emitter runs on Dispatchers.Default while the test thread reads
     * the list.
     */
    private val received: MutableList<Pair<Progress, String>> = Collections.synchronizedList(mutableListOf())
    private val receiver = object : ProgressListener {
        override fun onProgress(progress: Progress, userId: String) {
            received += progress to userId
        }
    }

    /** Builds the emitter the way the player broker does and feeds it the given positions (ms). */
    private fun emit(metadata: MetadataProvider<PlayerEngineItem>, vararg positions: Long) = runBlocking {
        val content = object : ContentProvider {
            override fun getContent() = events.consumeAsFlow()
        }
        EmitterFactory(
            Provider { content },
            Provider { listOf<ProgressListener>(receiver) },
            Provider { metadata },
            Provider { Dispatchers.Default },
        ).get().start()
        positions.forEach { events.send(ProgressDispatchInfo(item, OffsetDateTime.now(), it, ProgressEventType.PROGRESS)) }
        // The pipe forwards what it grouped one second after the first update.
        val deadline = System.currentTimeMillis() + 5000
        // Waits up to five seconds for the first delivery, then another 300 ms so a later delivery
        // would also be seen.
        while (received.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        Thread.sleep(300)
    }

    @Test
    fun playerPositionsReachTheReceiversAsAbsoluteSecondsLatestPerTrack() {
        // Counts metadata lookups, to show the second position is served without one.
        var lookups = 0
        emit({ _, position ->
            lookups++
            // The track starts 3000 s into the book: 600 s in the player is 3600 s absolute.
            ProgressMetadata("track", "t1", (3000 + position / 1000).toInt(), "user-1")
        }, 600_000, 620_000)

        // The second update takes the cached offset; only the latest of the track is forwarded.
        assertEquals(1, lookups)
        assertEquals(1, received.size)
        val (progress, userId) = received.single()
        assertEquals("user-1", userId)
        assertEquals(Triple("t1", "track", "audio"), Triple(progress.entityId, progress.entityType, progress.positionType))
        // 620000 ms is 620 s; adding the 3000 s track offset from the first lookup gives 3620.
        assertEquals(3620, progress.stopPosition)
    }

    @Test
    fun updatesWithoutMetadataOrAbsolutePositionAreDroppedAndLookedUpAgain() {
        // Lookups are answered in order: no metadata, then metadata without an absolute position,
        // then position 700.
        val answers = mutableListOf(
            null,
            ProgressMetadata("track", "t1", null, "user-1"),
            ProgressMetadata("track", "t1", 700, "user-1"),
        )
        emit({ _, _ -> answers.removeAt(0) }, 100_000, 200_000, 300_000)

        // All three answers were used, so neither dropped update left anything cached for t1.
        assertEquals(0, answers.size)
        // Only the third update reaches the listener, carrying the 700 from its metadata.
        assertEquals(listOf(700), received.map { it.first.stopPosition })
    }
}
