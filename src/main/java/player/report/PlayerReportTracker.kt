/*
 * Turns player callbacks into playback segments. A draft opens when playback becomes active, seeks
 * or changes speed, and it closes into a PlayerReport on pause, stop, seek, error and similar
 * events. While periodic dispatch is on, position updates also roll the open draft over once it
 * spans the configured commit rate. Finished reports go into an unbounded channel that is read
 * through flow(). The draft and the dispatch flag are shared by the listener callbacks, the init
 * block and the coroutine launched for periodic rollover.
 */
package player.report

import api.errors.ApiError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.player.PlayerEngine
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import app.listener.PlaybackListener
import logging.logError
import logging.logVerbose
import logging.logWarn
import app.player2.PlaybackState
import app.player2.PlayerEngineItem
import provider.ReportFlowProvider
import report.PlayerReport
import report.ReportAction
import app.report3.ReportPlayerBrokerConfiguration

/**
 * Subscribes to [player] and emits a [PlayerReport] on [flow] whenever playback
 * events warrant one (typically pause, stop, seek or speed change).
 */
class PlayerReportTracker(
    val player: PlayerEngine,
    config: ReportPlayerBrokerConfiguration,
) : ReportFlowProvider {

    companion object {
        /**
         * PLAYING_BUFFERING counts as active, so moving between it and PLAYING neither opens nor
         * closes a draft.
         */
        val ACTIVE_STATES = arrayOf(PlaybackState.PLAYING, PlaybackState.PLAYING_BUFFERING)
    }

    /**
     * Periodic rollovers run on this dedicated single thread rather than on the thread delivering
     * position updates.
     */
    val scope = CoroutineScope(Executors.newSingleThreadExecutor().asCoroutineDispatcher())

    /**
     * The channel is unbounded, so trySend in finishDraft does not drop reports for lack of space;
     * they wait until the flow is collected.
     */
    val eventChannel = Channel<PlayerReport>(Channel.UNLIMITED)
    val eventFlow = eventChannel.receiveAsFlow()

    val dispatchActive = AtomicBoolean(false)
    /**
     * This is the minimum span before a periodic rollover; a commit rate of 30 seconds, for
     * example, gives 30000 ms.
     */
    val minDurationMs = config.reportCommitRateSeconds * 1000L

    /**
     * The open segment, which is null between segments; finishDraft only emits a report when it is
     * set.
     */
    var draft: ReportDraft? = null

    override fun flow() = eventFlow

    init {
        player.addListener(object : PlaybackListener {

            // Seeded from the player's position when the listener is created and updated on each
            // position callback, this value is used for the STOP report.
            val lastPosition = AtomicLong(player.currentPosition)

            fun onReady() = Unit

            override fun onError(exception: ApiError, item: PlayerEngineItem?) = Unit

            fun onItemRendered(itemPositionMs: Long, item: PlayerEngineItem) = Unit

            override fun onItemSubmitActive(item: PlayerEngineItem) {
                commitIfActive(player.currentPosition, ReportAction.ITEM_SUBMIT_ACTIVE)
            }

            override fun onPositionChanged(itemPositionMs: Long, item: PlayerEngineItem?) {
                lastPosition.set(itemPositionMs)

                // With no draft, or with periodic dispatch off, a position update only records
                // lastPosition.
                draft?.let { draft ->
                    if (!dispatchActive.get()) {
                        return
                    }

                    // A draft that starts at 10000 ms with a 30000 ms rate rolls over once the
                    // position reaches 40000.
                    if (itemPositionMs - draft.startPosition < minDurationMs) {
                        return
                    }

                    // The new draft starts where the old one ends, so consecutive periodic reports
                    // adjoin, and PERIODIC leaves dispatch enabled. With no current item, nothing
                    // is committed and the draft stays open.
                    scope.launch {
                        if (item == null) {
                            logVerbose { "No active player item detected on periodic update" }
                            return@launch
                        }

                        finishDraft(itemPositionMs, ReportAction.PERIODIC)
                        startDraft(
                                item = item,
                                startPosition = itemPositionMs,
                                speed = player.playbackRate,
                        )
                    }
                }
            }

            override fun onItemLoaded(item: PlayerEngineItem) = Unit

            override fun onSeek(
                fromPosition: Long,
                toPosition: Long,
                item: PlayerEngineItem?,
            ) {
                // Closes the segment at the position the seek left from, but only if the player is
                // active.
                commitIfActive(fromPosition, ReportAction.SEEK)

                if (item == null || player.state !in ACTIVE_STATES) {
                    return
                }

                // SEEK in finishDraft turned dispatch off, so it is turned back on with the new
                // draft at the target position.
                startDraft(
                        item = item,
                        startPosition = toPosition,
                        speed = player.playbackRate,
                )
                dispatchActive.set(true)
                logVerbose { "Enabled periodic dispatch: activated by seek" }
            }

            override fun onSpeedChanged(speed: Float) {
                val position = player.currentPosition

                // The closed segment keeps the speed it started with, while the new draft reads
                // the player's current rate.
                commitIfActive(position, ReportAction.SPEED_CHANGE)

                val item = player.currentItem

                if (item == null || player.state !in ACTIVE_STATES) {
                    return
                }

                startDraft(
                        item = item,
                        startPosition = position,
                        speed = player.playbackRate,
                )
                dispatchActive.set(true)
                logVerbose { "Enabled periodic dispatch: activated by speed change" }
            }

            override fun onItemSubmitPaused(item: PlayerEngineItem) {
                commitIfActive(player.currentPosition, ReportAction.ITEM_SUBMIT_PAUSED)
            }

            override fun onStateChanged(
                state: PlaybackState,
                stateFrom: PlaybackState?,
                item: PlayerEngineItem?,
            ) {
                when {
                    // A null stateFrom counts as inactive, so a first transition straight into
                    // playing opens a draft.
                    stateFrom !in ACTIVE_STATES && state in ACTIVE_STATES -> {
                        if (item == null) {
                            return
                        }

                        startDraft(
                                item = item,
                                startPosition = player.currentPosition,
                                speed = player.playbackRate,
                        )
                        dispatchActive.set(true)
                        logVerbose { "Enabled periodic dispatch: activated by state change" }
                    }

                    // Each exit from an active state closes the draft with its own action;
                    // transitions between inactive states match no branch and do nothing.
                    stateFrom in ACTIVE_STATES && state == PlaybackState.ERROR -> {
                        finishDraft(player.currentPosition, ReportAction.ERROR)
                    }

                    stateFrom in ACTIVE_STATES && state == PlaybackState.PAUSED -> {
                        finishDraft(player.currentPosition, ReportAction.PAUSE)
                    }


                    stateFrom in ACTIVE_STATES && state == PlaybackState.IDLE -> {
                        // Uses the last position reported through onPositionChanged instead of the
                        // player's current position.
                        finishDraft(lastPosition.get(), ReportAction.STOP)
                    }

                    stateFrom in ACTIVE_STATES && state == PlaybackState.ENDED -> {
                        finishDraft(player.currentPosition, ReportAction.END)
                    }

                    stateFrom in ACTIVE_STATES && state == PlaybackState.NONE -> {
                        finishDraft(player.currentPosition, ReportAction.DESTROY)
                    }

                    stateFrom in ACTIVE_STATES && state == PlaybackState.BUFFERING -> {
                        finishDraft(player.currentPosition, ReportAction.BUFFERING)
                    }
                }
            }
        })

        // Covers a player that is already playing at construction. Dispatch is enabled even when
        // no item is current, but nothing is emitted until a draft exists.
        if (player.state in ACTIVE_STATES) {
            player.currentItem
                ?.takeIf { draft == null }
                ?.let { item ->
                    startDraft(
                            item = item,
                            startPosition = player.currentPosition,
                            speed = player.playbackRate,
                    )
                }

            logVerbose { "Immediately starting periodic report tracking" }

            dispatchActive.set(true)
            logVerbose { "Enabled periodic dispatch: activated by initial load-up" }
        }
    }

    /**
     * Keeps item submissions, seeks and speed changes from committing anything while the player is
     * not active.
     */
    fun commitIfActive(position: Long, action: ReportAction) {
        if (player.state in ACTIVE_STATES) {
            finishDraft(position, action)
        }
    }

    fun finishDraft(position: Long, action: ReportAction) {
        // Every action listed turns periodic dispatch off until a new draft re-enables it, while
        // other actions such as PERIODIC leave it as it is.
        when (action) {
            ReportAction.ITEM_SUBMIT_PAUSED,
            ReportAction.ITEM_SUBMIT_ACTIVE,
            ReportAction.SPEED_CHANGE,
            ReportAction.BUFFERING,
            ReportAction.STOP,
            ReportAction.DESTROY,
            ReportAction.ERROR,
            ReportAction.PAUSE,
            ReportAction.END,
            ReportAction.SEEK -> {
                dispatchActive.set(false)
                logVerbose { "Disabled periodic dispatch" }
            }

            else -> Unit
        }

        draft?.let { d ->
            logVerbose { "Committing report (${d.item.hashCode()}): $action" }

            // Segments under one second are dropped with a warning: a start of 5000 and an end of
            // 5800 give 800 and no report. Backward spans are dropped too.
            if (position - d.startPosition >= 1000L) {
                PlayerReport(
                        item = d.item,
                        commitTimestamp = System.currentTimeMillis(),
                        playbackStartPositionMilliseconds = d.startPosition,
                        playbackEndPositionMilliseconds = position,
                        speed = d.speed,
                        reportAction = action,
                ).let {
                    logVerbose { "Player report dispatch content: $it" }
                    eventChannel.trySend(it)
                }
            } else {
                logWarn {
                    "Report duration is less than min threshold (1000): ${d.startPosition} -> $position"
                }
            }

            // The draft is cleared whether or not a report was sent, so a second finish without a
            // new draft only logs an error.
            draft = null
        } ?: kotlin.run {
            logError { "No report draft to commit: $action" }
        }
    }

    fun startDraft(
        item: PlayerEngineItem,
        startPosition: Long,
        speed: Float,
    ) {
        logVerbose { "Preparing report draft: $startPosition (${item.hashCode()})" }

        // Replaces any existing draft without committing it.
        draft = ReportDraft(
                item = item,
                startPosition = startPosition,
                speed = speed,
        )
    }

    /**
     * An open segment, holding its item, its starting position in ms and the speed at which it
     * started.
     */
    data class ReportDraft(
        val item: PlayerEngineItem,
        val startPosition: Long,
        val speed: Float,
    )

}
