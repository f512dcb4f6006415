/*
 * Drives a Media3 ExoPlayer held by ExoPlayerPlaybackHandler and reports what happens to a set of
 * PlaybackListener objects. Commands such as play, seek, load and pause act on the handler's
 * player directly. State and position reach listeners from the StateDispatcher flows, which are
 * collected on a background scope started in init. The query methods read the current values of
 * those flows instead of the player. After release the scope is cancelled and the player is
 * released, so no further calls should be made.
 */
package playback

import android.support.v4.media.session.MediaSessionCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.player.config.PlayerEngineConfiguration
import app.decrypt.DecryptingDataSource
import app.crypto.ChunkSink
import app.listener.PlaybackListener
import engine.PlaybackController
import engine.StateDispatcher
import api.errors.ApiError
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.logDebug
import logging.logInfo
import logging.logWarning
import app.player2.ItemType
import app.player2.PlaybackState
import app.player2.PlayerEngineItem
import engine.ItemValidator

public class ExoPlayerPlaybackController(
    private val playbackHandler: ExoPlayerPlaybackHandler,
    private val itemValidator: ItemValidator,
    config: PlayerEngineConfiguration,
    private val stateDispatcher: StateDispatcher,
) : PlaybackController {

    /**
     * SupervisorJob keeps one failed collector from cancelling the other; the cached pool runs
     * both collectors off the caller's thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Executors.newCachedThreadPool().asCoroutineDispatcher())

    /**
     * Callbacks run on the scope's pool threads and on callers' threads, and copy-on-write
     * iteration tolerates listeners being added meanwhile; adding the same listener twice has no
     * effect.
     */
    val listeners: CopyOnWriteArraySet<PlaybackListener> = CopyOnWriteArraySet()

    init {
        config.defaultContentType?.let {
            playbackHandler.applyRepeatMode(playbackHandler.player, it)
            playbackHandler.repeatMode = it
        }

        config.defaultWakeMode?.let {
            playbackHandler.repeatModeSetting = it
        }

        // Both collectors run until release cancels the scope.
        scope.launch {
            launch {
                var lastState: PlaybackState? = null

                // Listeners get a call only when the state value differs from the last one seen;
                // on the first emission the previous state passed is null.
                stateDispatcher.playerState.collect { state ->
                    if (state.state != lastState) {
                        val previousState = lastState
                        lastState = state.state
                        listeners.forEach {
                            it.onStateChanged(state.state, previousState, state.item)
                        }
                    }
                }
            }
            launch {
                // Null progress values are dropped, so listeners only ever see a real position.
                stateDispatcher.playbackProgress
                    .filterNotNull()
                    .collect { progress ->
                        listeners.forEach {
                            it.onPositionChanged(progress.currentPositionMillis, progress.currentItem)
                        }
                    }
            }
        }
    }

    /**
     * first() on a StateFlow returns its current value at once, so runBlocking blocks the caller
     * only briefly; the same pattern serves the other getters below.
     */
    override fun getError(): ApiError? = runBlocking {
        stateDispatcher.playerState.asStateFlow().first().error
    }

    override fun addListener(listener: PlaybackListener) {
        this.listeners += listener
    }

    override fun play() {
        val handler = playbackHandler
        handler.logDebug { "Play ${handler.currentItem()}" }
        handler.player.playWhenReady = true
    }

    override fun seekTo(positionMs: Long) {
        listeners.forEach {
            // Receives the position from before the seek.
            it.onSeek(getCurrentPosition(), positionMs, getCurrentItem())
        }

        val handler = playbackHandler
        handler.logDebug { "Seek to $positionMs, current position ${handler.player.currentPosition}" }
        handler.player.seekTo(positionMs)
    }

    override fun setVolume(volume: Float) {
        val handler = playbackHandler
        val previousVolume = handler.playbackSpeed
        handler.playbackSpeed = volume
        handler.logDebug { "Set playback speed to $volume" }
        handler.player.playbackParameters = PlaybackParameters(volume)

        listeners.forEach {
            it.onSpeedChanged(volume)
        }
    }

    override fun getCurrentItem(): PlayerEngineItem? = runBlocking {
        stateDispatcher.playerState.asStateFlow().first().item
    }

    override fun getMediaSession(): MediaSessionCompat = playbackHandler.mediaSessionHolder.get().mediaSession

    /**
     * The position comes from the dispatcher, not the player, and is 0 before any progress has
     * been published.
     */
    override fun getCurrentPosition(): Long = runBlocking {
        stateDispatcher.playbackProgress.asStateFlow().first()?.currentPositionMillis ?: 0L
    }

    override fun getVolume(): Float = playbackHandler.playbackSpeed

    override fun getCurrentState(): PlaybackState = runBlocking {
        stateDispatcher.playerState.asStateFlow().first().state
    }

    /**
     * Validates the item, tells listeners it was submitted, then either reuses the already
     * prepared media or builds a new media source, and finally reports the item as submitted or
     * loaded.
     */
    override fun load(
        item: PlayerEngineItem,
        positionMs: Long,
        playWhenReady: Boolean,
        decryptorFactory: ChunkSink.Factory?,
    ) {
        val itemUri = item.uri
        val itemType = item.type

        // require throws IllegalArgumentException, the same exception as the explicit throw for
        // other types, before any listener has been notified.
        if (itemType == ItemType.ONLINE) {
            require(itemValidator.isOnlineItemSupported(item)) {
                "Uri $itemUri has unsupported scheme for online player item. Supported schemas: ${itemValidator.onlineSchemes.joinToString()}"
            }
        } else {
            if (itemType !in arrayOf(ItemType.LOCAL_UNENCRYPTED, ItemType.LOCAL_ENCRYPTED)) {
                throw IllegalArgumentException("Unsupported player item type: $itemType")
            }
            require(itemValidator.isLocalItemSupported(item)) {
                "Uri $itemUri has unsupported scheme for local player item. Supported schemas: ${itemValidator.localSchemes.joinToString()}"
            }
        }

        fun playbackItem(action: (PlaybackListener) -> Unit) {
            listeners.forEach(action)
        }

        // This submit notice is sent before the player is touched, so listeners hear of the item
        // even if encrypted loading later fails for lack of a decryptor.
        if (playWhenReady) playbackItem {
            it.onItemSubmitActive(item)
        } else {
            playbackItem {
                it.onItemSubmitPaused(item)
            }
        }

        val handler = playbackHandler
        handler.logDebug { "Load $item, current item ${handler.currentItem()}" }
        // The running progress updater is stopped before the player is changed.
        handler.progressUpdater?.job?.cancel()

        // Items are matched by hashCode only, and the prepared media counts only if the player has
        // no error and is not idle.
        val currentItem = handler.currentItem()
        // The same item is already prepared without an error: reuse it instead of preparing it again
        if (currentItem != null && currentItem.hashCode() == item.hashCode() &&
            handler.player.playerError == null && handler.player.playbackState != Player.STATE_IDLE
        ) {
            handler.logInfo { "Item is already prepared" }

            // Example: a current position of 5000 with positionMs 0 seeks back to 0, even when the
            // item is already playing.
            if (handler.player.currentPosition != positionMs) {
                handler.logDebug { "Seeking to the requested position" }
                handler.logDebug { "Seek to $positionMs, current position ${handler.player.currentPosition}" }
                handler.player.seekTo(positionMs)
            }

            // The item is already playing or buffering toward play; it keeps playing only if
            // playback was requested. The requested position was still applied above.
            if ((handler.player.isPlaying || handler.player.isLoading) && handler.player.playWhenReady) {
                handler.logInfo { "Item is already playing" }
                handler.player.playWhenReady = playWhenReady
            } else if (handler.player.currentPosition >= handler.currentDuration()) {
                handler.logDebug { "Item has ended, restarting from the beginning" }
                val player = handler.player
                player.seekTo(0L)
                player.playWhenReady = playWhenReady
            } else if (playWhenReady) {
                handler.logDebug { "Play ${handler.currentItem()}" }
                handler.player.playWhenReady = true
            }
        } else {
            when (itemType) {
                ItemType.ONLINE -> {
                    handler.logInfo { "Playing online item $item" }
                    // DefaultDataSource sends HTTP(S) URIs through the OkHttp factory on the
                    // handler's client and reads other supported schemes itself.
                    val httpDataSourceFactory = OkHttpDataSource.Factory(handler.httpClient)
                    val dataSourceFactory = DefaultDataSource.Factory(handler.appContext, httpDataSourceFactory)
                    // The PlayerEngineItem is stored as the media item's tag, so the item can be
                    // recovered from the player's media.
                    val mediaItem = MediaItem.Builder().setUri(itemUri).setTag(item).build()
                    val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)

                    handler.startPlayback(handler.player, mediaSource, positionMs, item, playWhenReady)
                }
                ItemType.LOCAL_UNENCRYPTED -> {
                    handler.logInfo { "Playing local item $item" }
                    val dataSourceFactory = handler.createDataSourceFactory(itemUri)
                    val mediaItem = MediaItem.Builder().setUri(itemUri).setTag(item).build()
                    val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)

                    handler.startPlayback(handler.player, mediaSource, positionMs, item, playWhenReady)
                }
                ItemType.LOCAL_ENCRYPTED -> {
                    // The warning is logged first, and then requireNotNull throws
                    // IllegalArgumentException.
                    if (decryptorFactory == null) {
                        handler.logWarning { "No decryptor factory for an encrypted item" }
                    }
                    requireNotNull(decryptorFactory) { "Decryptor factory should be specified for ${ItemType.LOCAL_ENCRYPTED} item type" }

                    handler.logInfo { "Playing encrypted local item $item" }
                    // Bytes are read through the handler's local data source and passed through
                    // DecryptingDataSource, built from the supplied ChunkSink factory, before the
                    // player receives them.
                    val dataSourceFactory = DecryptingDataSource.Factory(decryptorFactory, handler.createDataSourceFactory(itemUri))
                    val mediaItem = MediaItem.Builder().setUri(itemUri).setTag(item).build()
                    val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)

                    handler.startPlayback(handler.player, mediaSource, positionMs, item, playWhenReady)
                }
                else -> {}
            }
        }

        // Both the reuse path and the fresh path end here, so exactly one of these callbacks
        // follows each load that did not throw.
        if (playWhenReady) {
            playbackItem {
                it.onItemSubmitted(positionMs, item)
            }
        } else {
            playbackItem {
                it.onItemLoaded(item)
            }
        }
    }

    /**
     * The media stays prepared, and only the play intent is cleared.
     */
    override fun pause() {
        val handler = playbackHandler
        handler.logDebug { "Pause ${handler.currentItem()}" }
        handler.progressUpdater?.job?.cancel()
        handler.player.playWhenReady = false
    }

    /**
     * Unlike pause, this stops the player itself and deactivates the media session.
     */
    override fun stop() {
        val handler = playbackHandler
        handler.logDebug { "Stop" }
        handler.progressUpdater?.job?.cancel()
        handler.player.stop()
        handler.mediaSessionHolder.get().mediaSession.isActive = false
    }

    /**
     * Stopping comes first so the session is deactivated, and cancelling the scope ends both
     * collectors so listeners get no more callbacks. The player is released last, after which it
     * cannot be used.
     */
    override fun release() {
        stop()
        scope.cancel()
        playbackHandler.player.release()
    }
}
