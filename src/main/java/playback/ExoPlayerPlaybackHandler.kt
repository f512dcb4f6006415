package playback

import android.content.Context
import android.net.Uri
import android.support.v4.media.session.MediaSessionCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import api.errors.ApiError
import app.player.config.PlayerEngineConfiguration
import app.player2.ContentType
import app.player2.PlaybackState
import app.player2.PlayerEngineItem
import app.player2.PlayerEnginePlaybackProgress
import app.player2.PlayerStateHolder
import app.player2.RepeatMode
import engine.StateDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.logDebug
import okhttp3.OkHttpClient

/**
 * Owns the media3 player of the engine: prepares items, follows the player's state and publishes
 * state and progress to the [StateDispatcher]. The player is used on the main thread.
 */
class ExoPlayerPlaybackHandler(
    context: Context,
    val httpClient: OkHttpClient,
    private val stateDispatcher: StateDispatcher,
    config: PlayerEngineConfiguration,
) {
    val appContext: Context = context.applicationContext

    val player: ExoPlayer = ExoPlayer.Builder(appContext).build()

    /** The content type announced for the items. */
    var repeatMode: ContentType = config.defaultContentType ?: ContentType.SPEECH

    /** The wake mode; AUTO derives it from each item's type. */
    var repeatModeSetting: RepeatMode = config.defaultWakeMode ?: RepeatMode.AUTO

    var playbackSpeed: Float = 1f

    /** Reports the progress of the playing item; replaced on every new item. */
    var progressUpdater: ProgressUpdater? = null

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var preparing: PlayerStateHolder? = null

    private val session by lazy { MediaSessionHolder(MediaSessionCompat(appContext, "player")) }

    val mediaSessionHolder: dagger.Lazy<MediaSessionHolder> = dagger.Lazy { session }

    init {
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) = publishPlaybackState()

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                // A pause stops the progress reports: playing on again (the same item) starts them anew.
                if (playWhenReady) reportProgress()
                publishPlaybackState()
            }

            // A seek publishes its place at once, also while paused (no reports run); a load of the item already playing
            // stops the reports and seeks it: they start anew.
            override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
                logDebug(DiscontinuityLog(reason))
                currentItem()?.let { stateUpdater(newPosition.positionMs, resolveDuration(), it, false) }
                if (player.playWhenReady) reportProgress()
            }

            override fun onPlayerError(error: PlaybackException) = publishPlaybackState()
        })
        if (repeatModeSetting != RepeatMode.AUTO) player.setWakeMode(wakeModeOf(repeatModeSetting))
    }

    /** Starts the progress reports of the current item unless they run. */
    private fun reportProgress() {
        if (progressUpdater?.job?.isActive != true) {
            progressUpdater = ProgressUpdater(scope.launch { ProgressReporter(this@ExoPlayerPlaybackHandler, player) })
        }
    }

    class MediaSessionHolder(val mediaSession: MediaSessionCompat)

    class ProgressUpdater(val job: Job)

    fun applyRepeatMode(player: ExoPlayer, contentType: ContentType?) {
        val type = contentType ?: repeatMode
        val attributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(if (type == ContentType.MUSIC) C.AUDIO_CONTENT_TYPE_MUSIC else C.AUDIO_CONTENT_TYPE_SPEECH)
            .build()
        player.setAudioAttributes(attributes, true)
    }

    fun currentItem(): PlayerEngineItem? = player.currentMediaItem?.localConfiguration?.tag as? PlayerEngineItem

    /** The player's duration of the current item in ms, 0 while unknown. */
    fun currentDuration(): Long = player.duration.takeIf { it != C.TIME_UNSET } ?: 0L

    /** The best known duration: the player's, else the item's hint. */
    fun resolveDuration(): Long = player.duration.takeIf { it != C.TIME_UNSET && it > 0 }
        ?: currentItem()?.durationHint ?: 0L

    fun itemHashCode(item: PlayerEngineItem): Int = item.hashCode()

    fun createDataSourceFactory(uri: Uri): DataSource.Factory =
        if (uri.scheme == "file") DataSourceProvider(FileDataSource()) else DefaultDataSource.Factory(appContext)

    /**
     * Prepares [item] from [mediaSource] at [positionMs] and, when [playWhenReady], plays it; the
     * state reads as preparing until the player takes over.
     */
    fun startPlayback(player: ExoPlayer, mediaSource: MediaSource, positionMs: Long, item: PlayerEngineItem, playWhenReady: Boolean) {
        logDebug(RequestLog(this, item))
        preparing = PlayerStateHolder(
            if (playWhenReady) PlaybackState.PREPARING_PLAYBACK else PlaybackState.PREPARING_PAUSED, item, null
        )
        stateDispatcher.playerState.value = preparing!!
        // The preparation and the progress reports run under the one job that a pause, stop or new load cancels: a
        // pause while the item prepares keeps it from starting to play (playing on restarts the reports, see init).
        val updates = SupervisorJob(scope.coroutineContext[Job])
        val job = scope.launch(updates) {
            try {
                with(PlaybackSubmitJob(player, this@ExoPlayerPlaybackHandler, item, mediaSource, positionMs, playWhenReady)) {
                    submit()
                }
            } finally {
                preparing = null
            }
        }
        job.invokeOnCompletion(PlaybackFailureHandler(this))
        scope.launch(updates) { ProgressReporter(this@ExoPlayerPlaybackHandler, player) }
        progressUpdater = ProgressUpdater(updates)
    }

    /** Publishes the state the player is in now. */
    fun publishPlaybackState() {
        preparing?.let {
            stateDispatcher.playerState.value = it
            return
        }
        val item = currentItem()
        val playerError = player.playerError
        val state = when {
            playerError != null -> PlaybackState.ERROR
            item == null -> PlaybackState.NONE
            player.playbackState == Player.STATE_IDLE -> PlaybackState.IDLE
            player.playbackState == Player.STATE_ENDED -> PlaybackState.ENDED
            player.playbackState == Player.STATE_BUFFERING ->
                if (player.playWhenReady) PlaybackState.PLAYING_BUFFERING else PlaybackState.BUFFERING
            player.playWhenReady -> PlaybackState.PLAYING
            else -> PlaybackState.PAUSED
        }
        val error = playerError?.let { ApiError(it.message, it) }
        stateDispatcher.playerState.value = PlayerStateHolder(state, item, error)
    }

    /** Publishes the progress of [item]. */
    fun stateUpdater(position: Long, duration: Long, item: PlayerEngineItem, skipPropagation: Boolean) {
        stateDispatcher.playbackProgress.value = PlayerEnginePlaybackProgress(item, position, duration, skipPropagation)
    }

    private fun wakeModeOf(mode: RepeatMode): Int = when (mode) {
        RepeatMode.LOCAL -> C.WAKE_MODE_LOCAL
        RepeatMode.NETWORK -> C.WAKE_MODE_NETWORK
        else -> C.WAKE_MODE_NONE
    }
}
