/*
 * Forwards every PlayerEngine call to a playback controller that is built lazily. init wraps a
 * lazy block in a provider, puts it in a new proxy and stores that proxy in the companion
 * instance. The first member access builds a shared state holder, a handler and a controller
 * around that same holder. Later accesses return the cached controller.
 */
package app.player

import android.support.v4.media.session.MediaSessionCompat
import api.errors.ApiError
import app.player2.PlaybackState
import app.player2.PlayerEngineItem
import app.crypto.ChunkSink
import app.listener.PlaybackListener
import engine.PlaybackController
import javax.inject.Provider
import app.player.config.PlayerEngineConfiguration
import logging.logInfo
import okhttp3.OkHttpClient
import playback.ExoPlayerPlaybackController
import playback.ExoPlayerPlaybackHandler
import playback.PlaybackStateHolder
import app.factory.ProviderFactory
import engine.ItemValidator

class PlayerEngineProxy : PlayerEngine {

    companion object {
        internal var instance: PlayerEngine? = null

        /**
         * Builds the media3 engine from [config] behind a new proxy. The player itself is made on
         * the first call that reaches it (initialize, on the main thread).
         */
        fun init(config: PlayerEngineConfiguration): PlayerEngineProxy {
            logInfo(PlayerInitLog(config))
            // The lazy delegate builds the state holder, handler and controller once and returns
            // the same controller on every later get.
            val engine by lazy {
                val stateDispatcher = PlaybackStateHolder()
                // Falls back to a new default OkHttpClient when the configuration has none.
                val handler = ExoPlayerPlaybackHandler(config.context, config.okHttpClient ?: OkHttpClient(), stateDispatcher, config)
                ExoPlayerPlaybackController(handler, ProviderFactory.ProviderSingletonHolder.INSTANCE.get() as ItemValidator, config, stateDispatcher)
            }
            // Each init call replaces the stored instance with the new proxy.
            return PlayerEngineProxy().apply { interactor = Provider { engine } }.also { instance = it }
        }
    }

    /**
     * Must be assigned before any member is used, otherwise reading it throws
     * UninitializedPropertyAccessException; init assigns it.
     */
    lateinit var interactor: Provider<PlaybackController>

    /**
     * Asks the provider on every access.
     */
    private val controller get() = interactor.get()

    override val error: ApiError? get() = controller.getError()

    override fun addListener(listener: PlaybackListener) = controller.addListener(listener)

    override fun release() = controller.release()

    /**
     * Only reads the controller, which forces the lazy build without doing anything else.
     */
    override fun initialize() {
        controller
    }

    override val currentItem: PlayerEngineItem? get() = controller.getCurrentItem()

    override fun mediaSession(): MediaSessionCompat = controller.getMediaSession()

    override val playbackRate: Float
        get() = controller.getVolume()

    override val state: PlaybackState
        get() = controller.getCurrentState()

    override fun seekTo(position: Long) = controller.seekTo(position)

    /**
     * Same as load except that playback starts as soon as the item is ready.
     */
    override fun play(item: PlayerEngineItem, position: Long, decryptorFactory: ChunkSink.Factory?) {
        controller.load(item, position, playWhenReady = true, decryptorFactory)
    }

    override fun load(item: PlayerEngineItem, position: Long, decryptorFactory: ChunkSink.Factory?) {
        controller.load(item, position, playWhenReady = false, decryptorFactory)
    }

    override fun changeSpeed(speed: Float) {
        controller.setVolume(speed)
    }

    override val currentPosition: Long get() = controller.getCurrentPosition()

    override fun play() = controller.play()

    override fun pause() = controller.pause()

    override fun stop() = controller.stop()
}
