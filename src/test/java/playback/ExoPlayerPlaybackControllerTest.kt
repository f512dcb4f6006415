/*
 * Checks how the playback controller loads items: which listener calls come with each load, which
 * state it reports while the player prepares, and which items it refuses. The controller and its
 * handler share one configuration and one state holder. A single listener added in init writes
 * each callback into events as a line of text, so the tests compare plain strings.
 */
package playback

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.listener.PlaybackListener
import app.player.config.PlayerEngineConfiguration
import app.player2.ItemType
import app.player2.PlaybackState
import app.player2.PlayerEngineItem
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import app.factory.SchemeFilter

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExoPlayerPlaybackControllerTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val config = PlayerEngineConfiguration(context, null)
    private val states = PlaybackStateHolder()
    private val handler = ExoPlayerPlaybackHandler(context, OkHttpClient(), states, config)
    private val controller = ExoPlayerPlaybackController(handler, SchemeFilter(), config, states)
    private val events = mutableListOf<String>()

    init {
        controller.addListener(object : PlaybackListener {
            override fun onItemSubmitActive(item: PlayerEngineItem) { events += "play requested ${item.tag}" }
            override fun onItemSubmitPaused(item: PlayerEngineItem) { events += "load requested ${item.tag}" }
            override fun onItemSubmitted(position: Long, item: PlayerEngineItem) { events += "playing ${item.tag} at $position" }
            override fun onItemLoaded(item: PlayerEngineItem) { events += "loaded ${item.tag}" }
        })
    }

    /**
     * Builds an item of the given type and URI, with three null arguments and the tag last.
     */
    private fun item(type: ItemType, uri: String, tag: String) = PlayerEngineItem(type, Uri.parse(uri), null, null, null, tag)

    @Test
    fun anOnlineItemIsPreparedAndReportedAsPreparingUntilThePlayerTakesOver() {
        assertEquals(PlaybackState.NONE, controller.getCurrentState())

        // Starting at 5 000 ms with the play flag set gives a play request followed by the
        // submitted-at-position call.
        controller.load(item(ItemType.ONLINE, "https://example.org/a.mp3", "a"), 5_000L, true, null)
        assertEquals(listOf("play requested a", "playing a at 5000"), events)
        assertEquals(PlaybackState.PREPARING_PLAYBACK, controller.getCurrentState())
        assertEquals("a", controller.getCurrentItem()?.tag)

        // Loading without the play flag leaves the second item in PREPARING_PAUSED. containsAll
        // pins only these two entries, not their order.
        controller.load(item(ItemType.LOCAL_UNENCRYPTED, "file:///data/b.mp3", "b"), 0L, false, null)
        assertEquals(PlaybackState.PREPARING_PAUSED, controller.getCurrentState())
        assertTrue(events.containsAll(listOf("load requested b", "loaded b")))
    }

    @Test
    fun itemsWithAnUnsupportedSchemeAreRejectedBeforeAnyListenerHearsOfThem() {
        // An online item with an ftp URI and a local item with an https URI are both refused with
        // IllegalArgumentException, and no event is recorded.
        assertThrows(IllegalArgumentException::class.java) {
            controller.load(item(ItemType.ONLINE, "ftp://example.org/a.mp3", "a"), 0L, true, null)
        }
        assertThrows(IllegalArgumentException::class.java) {
            controller.load(item(ItemType.LOCAL_UNENCRYPTED, "https://example.org/a.mp3", "a"), 0L, true, null)
        }
        assertEquals(emptyList<String>(), events)
    }

    @Test
    fun anEncryptedItemNeedsADecryptor() {
        assertThrows(IllegalArgumentException::class.java) {
            // The null last argument leaves this encrypted item without a decryptor.
            controller.load(item(ItemType.LOCAL_ENCRYPTED, "file:///data/c.enc", "c"), 0L, true, null)
        }
        // The request was already announced when the missing decryptor was found.
        assertEquals(listOf("play requested c"), events)
    }
}
