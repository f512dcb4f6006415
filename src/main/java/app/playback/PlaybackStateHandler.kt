package app.playback

import android.os.SystemClock
import playback2.ActivePlaybackProgress
import playback2.PlaybackItem
import playback2.PlaybackStateHolder
import playback2.PlayerViewState
import app.player.PlayerEngine
import api.errors.ApiError
import app.listener.PlaybackListener
import app.instance.ReaderUtils
import app.mapping.ContentMappers
import app.model.PlaybackState as ModelPlaybackState
import app.player2.PlayerEngineItem
import timeutils.secondsToMillis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import java.time.OffsetDateTime
import java.util.concurrent.TimeUnit

/**
 * Playback state handler.
 *
 * Subscribes to the player engine and exposes the playback state to the controller and UI.
 */
class PlaybackStateHandler(
    /**
     * The player engine to observe.
     */
    engine: PlayerEngine,
) : PlayerViewState, PlaybackStateListener {
    /**
     * Internal state holding an error reported outside of the player.
     */
    private val internalState: MutableStateFlow<PlaybackState> = MutableStateFlow(PlaybackState.NoneState)

    /**
     * The latest raw player state.
     */
    private val playerStateFlow: MutableStateFlow<PlayerStateHolder>

    /**
     * @see [PlayerViewState.events]
     */
    override val events: MutableStateFlow<ActivePlaybackProgress?> = MutableStateFlow(value = null)

    /**
     * @see [PlayerViewState.uiState]
     */

    override val uiState: StateFlow<PlaybackStateHolder?>

    init {
        // With SupervisorJob, a failing child coroutine does not cancel this scope or the eager
        // sharing of uiState.
        val scope = CoroutineScope(context = SupervisorJob() + Dispatchers.Default)

        val listener = object : PlaybackListener {
            /**
             * @see [PlaybackListener.onStateChanged]
             */
            override fun onStateChanged(state: app.player2.PlaybackState, previous: app.player2.PlaybackState?, item: PlayerEngineItem?) {
                // ensure that we have the latest error
                val error = engine.error
                // The error is read from the engine when the callback fires, so the stored state
                // carries the error current at that moment.
                updatePlayerState(context = item, state = state, error = error)
            }

            /**
             * @see [PlaybackListener.onTrackChanged]
             */
            fun onTrackChanged() = Unit

            /**
             * @see [PlaybackListener.onProgressTicked]
             */
            override fun onPositionChanged(position: Long, item: PlayerEngineItem?) { if (item == null) return
                // round down to a 500 millisecond boundary
                val roundedPosition: Long = position - (position % 500)
                // update the progress flow only if the item or position changes
                val progressFlow = this@PlaybackStateHandler.events
                val current = progressFlow.value
                if (current?.item != item.tag || current == null || current.itemPositionMillis != roundedPosition) {
                    // For example, 1730 ms rounds to 1500 ms and gives positionSeconds 1, so
                    // further ticks up to 1999 ms for the same item emit nothing new.
                    val positionSeconds = TimeUnit.MILLISECONDS.toSeconds(roundedPosition).toInt()
                    val playbackItem = item.tag as? PlaybackItem
                    val unit = if (null != playbackItem) {
                        // With itemOffset of 60 and a rounded position of 1500 ms,
                        // absolutePosition is 61 and absoluteDuration is 61500.
                        val absolutePosition: Int = playbackItem.itemOffset + positionSeconds
                        val absoluteDuration: Long = playbackItem.itemOffset.secondsToMillis() + roundedPosition
                        val progress = playbackItem.totalDuration
                        val now = OffsetDateTime.now()
                        progressFlow.value = ActivePlaybackProgress(item = playbackItem, itemPosition = positionSeconds, itemPositionMillis = roundedPosition, absolutePosition = absolutePosition, absolutePositionMillis = absoluteDuration, totalDuration = progress, changedAt = now)
                        Unit
                    } else null

                    // A tag that is not a PlaybackItem leaves the previous progress value in
                    // place.
                    if (null == unit) {
                        // only log an error, playback goes on
                        ReaderUtils.logError(plugin = this, message = {
                            "Expected item from media context, but got $item to determine playback progress."
                        })
                    }
                }
            }

            /**
             * @see [PlaybackListener.onProgressSynced]
             */
            fun onProgressSynced(position: Long, duration: Long, item: PlayerEngineItem) = Unit

            /**
             * @see [PlaybackListener.onReady]
             */
            fun onReady(item: PlayerEngineItem) = Unit

            /**
             * @see [PlaybackListener.onLoading]
             */
            override fun onItemLoaded(item: PlayerEngineItem) = Unit

            /**
             * @see [PlaybackListener.onSeeked]
             */
            fun onSeeked(position: Long, item: PlayerEngineItem) = Unit

            /**
             * @see [PlaybackListener.onError]
             */
            override fun onError(error: ApiError, mediaItem: PlayerEngineItem?) {
                ReaderUtils.logError(plugin = this, throwable = error.cause, logMessage = {
                    "Playback error: $error\n" + "Upstream error: ${error.cause?.cause}"
                })
                // The reported error is stored instead of engine.error, and the state is forced to
                // ERROR whatever state the engine reports.
                updatePlayerState(context = mediaItem, state = app.player2.PlaybackState.ERROR, error = error)
            }

            /**
             * @see [PlaybackListener.onEnded]
             */
            override fun onEnded(item: PlayerEngineItem) = Unit

            /**
             * @see [PlaybackListener.onVolumeChanged]
             */
            override fun onSpeedChanged(speed: Float) = Unit
        }

        // first set up all fields in an initial valid state
        val initialItem = engine.currentItem?.tag as? PlaybackItem
        // playerStateFlow must be assigned before the listener is registered, because listener
        // callbacks call updatePlayerState, which writes to it.
        playerStateFlow = MutableStateFlow(PlayerStateHolder(item = initialItem, state = engine.state, error = engine.error))
        // register the listener
        engine.addListener(listener = listener)
        // combine the raw player state with the internal state into the dispatched playback state
        val playbackStates = combine(playerStateFlow, internalState) { playerState, state ->
            ReaderUtils.logVerbose(plugin = this@PlaybackStateHandler, message = {
                "Handling internal state: ${playerState.state} / $state"
            })
            val item = playerState.item
            // error is reassigned when a newer internal error wins.
            var error = playerState.error
            val rawState = playerState.state
            // an ended item that is still available switches to the next item, unless a newer internal error exists
            val playbackState = if (rawState == app.player2.PlaybackState.ENDED && item != null && item.hasNextItem &&
                (state !is PlaybackState.ErrorState || state.timestamp < playerState.timestamp)
            ) {
                // An ended item that is still available reports switching unless an internal error
                // is newer than this player state; equal timestamps fall through to the mapped raw
                // state.
                ModelPlaybackState.SWITCHING_PLAYBACK_ITEM
            } else if (!someTimestampEndRequest.contains(rawState) && state is PlaybackState.ErrorState && state.timestamp > playerState.timestamp) {
                // a newer internal error wins while the player is not starting or playing
                error = state.error
                ModelPlaybackState.ERROR
            } else {
                ContentMappers.playbackStateMapper.map(rawState)
            }
            // While an internal error is held, the error item ID and type come from it even when
            // the player state wins, until a starting or playing state clears it.
            val (itemId, itemType) = if (state is PlaybackState.ErrorState) {
                Pair(state.itemId, state.itemType)
            } else {
                Pair(item?.itemId, item?.itemType)
            }
            PlaybackStateHolder(item = item, state = playbackState, error = error, itemId = itemId, itemType = itemType)
        }.distinctUntilChanged()
            // log every dispatched playback state
            .onEach {
                ReaderUtils.logVerbose(plugin = this@PlaybackStateHandler, message = {
                    "Dispatching playback state: ${it.state}"
                })
            }
        // share the playback state eagerly in the handler's scope
        uiState = playbackStates.stateIn(scope, SharingStarted.Eagerly, null)
    }

    /**
     * Updates the internal player state and resets the internal state once the player is active.
     *
     * @param context The media item.
     * @param state The playback state.
     * @param error The playback error, if any.
     */
    private fun updatePlayerState(context: PlayerEngineItem?, state: app.player2.PlaybackState, error: ApiError?) {
        // An item-less prepare keeps the previous item, state and timestamp.
        if ((state == app.player2.PlaybackState.PREPARING_PLAYBACK || state == app.player2.PlaybackState.PREPARING_PAUSED) && null == context) {
            // preparing without an item is ignored
            return
        }

        val progress = playerStateFlow
        val item = context?.tag as? PlaybackItem
        // The error is stored only after mapping, so the dispatched error is always the mapped
        // one.
        val mappedError: ApiError? = error?.let { ContentMappers.apiErrorMapper.transform(it) }
        val playerState = PlayerStateHolder(item = item, state = state, error = mappedError)
        progress.value = playerState
        // reset the internal state once the player is starting or playing
        if (state in someTimestampEndRequest) {
            ReaderUtils.logVerbose(plugin = this, message = ResetPreparationLogger)
            // Clearing the internal error lets errorItemId and errorItemType follow the player
            // item again.
            internalState.value = PlaybackState.NoneState
        }
    }

    /**
     * @see [PlaybackStateListener.onPlaybackStateChanged]
     */
    override fun onPlaybackStateChanged(state: PlaybackState.ErrorState) {
        ReaderUtils.logVerbose(plugin = this, message = {
            "Received internal error state: $state"
        })
        // This error only changes the dispatched state if its timestamp is newer than the latest
        // player state and the player is not starting or playing.
        internalState.value = state
    }

    /**
     * The same states both block internal errors from winning and reset the internal state.
     */
    companion object {
        /**
         * Player states in which playback is being started or is running.
         */
        private val someTimestampEndRequest: Array<app.player2.PlaybackState> = arrayOf(app.player2.PlaybackState.PLAYING_BUFFERING, app.player2.PlaybackState.PREPARING_PLAYBACK, app.player2.PlaybackState.PLAYING)
    }

    /**
     * Holder for the raw player state.
     *
     * @property item      Playback item backing this state.
     * @property state     Raw player state.
     * @property error     Player error, if any.
     * @property timestamp Elapsed real time when this state was created.
     */
    data class PlayerStateHolder(
        /**
         * @property item Playback item backing this state.
         */
        val item: PlaybackItem?,
        /**
         * @property state Raw player state.
         */
        val state: app.player2.PlaybackState,
        /**
         * @property error Player error, if any.
         */
        val error: ApiError?,
        /**
         * @property timestamp Elapsed real time when this state was created.
         */
        val timestamp: Long = SystemClock.elapsedRealtime(),
    )
}
