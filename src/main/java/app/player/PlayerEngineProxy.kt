package app.player

import android.support.v4.media.session.MediaSessionCompat
import errors.ApiError
import app.player2.PlaybackState
import app.player2.PlayerEngineItem
import playback.PlaybackController
import playback.PlaybackListener
import app.session2.UserIdFlowFactory
import sink.ChunkSink

class PlayerEngineProxy : PlayerEngine {

    companion object {
        internal var instance: PlayerEngine? = null
    }

    /**
     * Must be assigned before any member is called, or every call throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var interactor: UserIdFlowFactory

    /**
     * Re-reads interactor.source on every access. Throws ClassCastException if the source is not a
     * PlaybackController.
     */
    private val controller get() = interactor.source as PlaybackController

    override fun apiError(): ApiError? = controller.apiError()

    override fun addListener(listener: PlaybackListener) = controller.addListener(listener)

    override fun release() = controller.release()

    override fun currentItem(): PlayerEngineItem? = (interactor.source as PlaybackController).currentItem()

    override fun mediaSession(): MediaSessionCompat = controller.mediaSession()

    override val playbackRate: Float
        get() = controller.playbackRate()

    override val state: PlaybackState
        get() = controller.state()

    override fun seekTo(position: Long) = controller.seekTo(position)

    /**
     * Same as load, except playback starts at once.
     */
    override fun play(item: PlayerEngineItem, position: Long, callback: ChunkSink.ChunkSinkFactory?) {
        controller.setItem(item, position, play = true, callback)
    }

    /**
     * Same as play, but with play = false.
     */
    override fun load(item: PlayerEngineItem, position: Long, callback: ChunkSink.ChunkSinkFactory?) {
        controller.setItem(item, position, play = false, callback)
    }

    override fun changeSpeed(speed: Float) {
        controller.setSpeed(speed)
    }

    override fun position(): Long = controller.position()

    override fun pause() = controller.pause()

    override fun stop() = controller.stop()
}
