package player.progress

import android.net.Uri
import android.support.v4.media.session.MediaSessionCompat
import api.errors.ApiError
import app.crypto.ChunkSink
import app.listener.PlaybackListener
import app.player.PlayerEngine
import app.player2.ItemType
import app.player2.PlaybackState
import app.player2.PlayerEngineItem

/** Waits up to 5 s for [condition]: what the engine's listeners start runs on the tracker's or dispatcher's thread. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5_000
    while (!condition() && System.currentTimeMillis() < end) Thread.sleep(10)
}

/**
 * A player engine whose state and position the test sets, and whose listeners it drives; it records the items it
 * is handed to play (with their start positions) and the speeds it is set to.
 */
class FakePlayerEngine : PlayerEngine {
    val listeners = mutableListOf<PlaybackListener>()
    val played = mutableListOf<Pair<PlayerEngineItem, Long>>()
    val speeds = mutableListOf<Float>()
    override var state: PlaybackState = PlaybackState.IDLE
    override var playbackRate: Float = 1f
    override var error: ApiError? = null
    override var currentItem: PlayerEngineItem? = null
    override var currentPosition: Long = 0L

    override fun mediaSession(): MediaSessionCompat = throw UnsupportedOperationException()
    override fun addListener(listener: PlaybackListener) {
        listeners += listener
    }
    override fun play() = Unit
    override fun play(item: PlayerEngineItem, position: Long, decryptorFactory: ChunkSink.Factory?) {
        played += item to position
    }
    override fun load(item: PlayerEngineItem, position: Long, decryptorFactory: ChunkSink.Factory?) = Unit
    override fun seekTo(position: Long) = Unit
    override fun changeSpeed(speed: Float) {
        speeds += speed
    }
    override fun pause() = Unit
    override fun stop() = Unit
    override fun release() = Unit

    /** Moves the engine to [to] at [position] and tells the listeners. */
    fun moveTo(to: PlaybackState, position: Long) {
        val from = state
        state = to
        currentPosition = position
        listeners.forEach { it.onStateChanged(to, from, currentItem) }
    }

    fun tick(position: Long) {
        currentPosition = position
        listeners.forEach { it.onPositionChanged(position, currentItem) }
    }

    companion object {
        fun item(name: String) = PlayerEngineItem(ItemType.ONLINE, Uri.parse("https://example.org/$name.mp3"), null, null, null, name)
    }
}
