package player.progress

import dispatchconfig.DispatcherConfig
import api.errors.ApiError
import logging.logError
import logging.logVerbose
import logging.logWarn
import app.listener.PlaybackListener
import app.player.PlayerEngine
import app.player2.PlaybackState
import app.player2.PlayerEngineItem
import java.time.OffsetDateTime
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import progress.ProgressDispatchInfo
import progress.ProgressEventType
import provider.ContentProvider

/**
 * Listens to the player and turns playback events into ProgressDispatchInfo values, which it
 * queues on an unbounded channel exposed as a flow through getContent.
 */
class PlayerProgressDispatcher(
    private val player: PlayerEngine,
    config: DispatcherConfig,
) : ContentProvider {

  /**
   * A single-thread executor runs every launched coroutine one at a time in launch order, so
   * commitAction and its reads and writes of the anchor never overlap.
   */
  private val scope = CoroutineScope(Executors.newSingleThreadExecutor().asCoroutineDispatcher())
  /**
   * With an unlimited buffer, send in commitProgress never suspends, so events pile up until a
   * collector reads them.
   */
  private val channel = Channel<ProgressDispatchInfo>(Channel.UNLIMITED)
  private val content: Flow<ProgressDispatchInfo> = channel.consumeAsFlow()

  override fun getContent(): Flow<ProgressDispatchInfo> = content
  private val periodicEnabled = AtomicBoolean(false)
  /**
   * For example, intervalSeconds = 10 gives 10000 ms.
   */
  private val intervalMillis = config.intervalSeconds * 1000L
  /**
   * Volatile because the listener callbacks write it on the player's thread while commitAction
   * reads and clears it on the executor thread.
   */
  @Volatile private var anchor: ActiveProgressAnchor? = null

  /**
   * The item being tracked, the last position sent for it and the current playback rate; position
   * and speed change in place after creation.
   */
  data class ActiveProgressAnchor(
      val item: PlayerEngineItem,
      var position: Long,
      var speed: Float,
  )

  init {
    player.addListener(
        object : PlaybackListener {
          override fun onItemSubmitted(addPosition: Long, item: PlayerEngineItem) {
            // Passes the item explicitly, so this event is committed even with no anchor, and it
            // also clears whatever anchor is current when the coroutine runs.
            scope.launch { commitAction(
                addPosition,
                item,
                ProgressEventType.ITEM_SUBMIT_ACTIVE
            ) }
          }

          fun onItemRemoved(item: PlayerEngineItem) {}

          override fun onItemSubmitActive(item: PlayerEngineItem) {
            if (anchor != null) dispatchProgress(ProgressEventType.ITEM_BEFORE_SUBMIT_ACTIVE)
          }

          override fun onItemSubmitPaused(item: PlayerEngineItem) {
            if (anchor != null) dispatchProgress(ProgressEventType.ITEM_BEFORE_SUBMIT_PAUSED)
          }

          override fun onStateChanged(
              playerState: PlaybackState,
              previousState: PlaybackState?,
              item: PlayerEngineItem?
          ) {
            // A null previousState counts as inactive; a move between two active states, or
            // between two inactive states not listed below, dispatches nothing.
            if (previousState !in ACTIVE_STATES && playerState in ACTIVE_STATES) {
              // With no item, no anchor is made and periodic dispatch stays off.
              val currentItem = item ?: return
              anchor = ActiveProgressAnchor(currentItem, player.currentPosition, player.playbackRate)
              periodicEnabled.set(true)
              logVerbose { "Enabled periodic dispatch: activated by state change" }
            } else if (previousState in ACTIVE_STATES && playerState == PlaybackState.IDLE) {
              dispatchProgress(ProgressEventType.STOP)
            } else if (previousState in ACTIVE_STATES && playerState == PlaybackState.PAUSED) {
              dispatchProgress(ProgressEventType.PAUSE)
            } else if (previousState in ACTIVE_STATES && playerState == PlaybackState.NONE) {
              dispatchProgress(ProgressEventType.DESTROY)
            } else if (previousState in ACTIVE_STATES && playerState == PlaybackState.ENDED) {
              dispatchProgress(ProgressEventType.END)
            } else if (previousState in ACTIVE_STATES && playerState == PlaybackState.ERROR) {
              dispatchProgress(ProgressEventType.ERROR)
            } else if (previousState in ACTIVE_STATES && playerState == PlaybackState.BUFFERING) {
              dispatchProgress(ProgressEventType.BUFFERING)
            }
          }

          override fun onPositionChanged(milliseconds: Long, item: PlayerEngineItem?) {
            anchor?.apply {
              // apply is inline, so this return leaves onPositionChanged.
              if (!periodicEnabled.get()) return
              val difference = abs(milliseconds - position)
              // The threshold is in media time scaled by speed: interval 10000 ms at speed 2.0
              // needs 20000 ms of position, about 10 s of wall time; abs means backward moves
              // count too.
              val threshold = intervalMillis * speed
              if (difference >= threshold)
                  // Several callbacks may pass the check before the coroutine updates
                  // anchor.position, so one that lands in the whole second already sent is dropped
                  // in commitAction.
                  scope.launch { periodicDispatch(milliseconds) }
            }
          }

          override fun onSeek(
              previousPosition: Long,
              position: Long,
              item: PlayerEngineItem?
          ) {
            // SEEK is sent for the new position and, unlike the other events, leaves the anchor
            // and periodic reporting in place.
            if (player.state !in ACTIVE_STATES) return
            dispatchProgress(ProgressEventType.SEEK, position)
          }

          override fun onSpeedChanged(speed: Float) {
            // Only changes an existing anchor; a new anchor reads player.playbackRate instead.
            anchor?.apply { this.speed = speed }
          }

          fun onStarted() {}

          override fun onError(
              error: ApiError,
              item: PlayerEngineItem?,
          ) {}
        })
    // Immediately start periodic tracking for immediate progress reporting
    if (player.state in ACTIVE_STATES) {
      val currentItem = player.currentItem
          .takeIf {
            // Keeps an anchor the listener may already have set.
            null == anchor
          }
      // If there is no current item, periodic dispatch is enabled but onPositionChanged does
      // nothing until an anchor exists.
      currentItem?.apply {
        anchor = ActiveProgressAnchor(this, player.currentPosition, player.playbackRate)
      }
      logVerbose { "Immediately starting periodic progress tracking" }
      periodicEnabled.set(true)
      logVerbose { "Enabled periodic dispatch: activated by initial load-up" }
    }
  }

  private fun dispatchProgress(
      eventType: ProgressEventType,
      duration: Long = player.currentPosition,
  ) {
    // The default position and the anchor are read on the calling thread, before the coroutine runs.
    val anchor = anchor
    // Capturing the anchor here means a later anchor replacement is not cleared by this older
    // event.
    scope.launch { commitAction(duration, null, eventType, anchor) }
  }

  private suspend fun CoroutineScope.periodicDispatch(position: Long) {
    commitAction(position, null, ProgressEventType.PROGRESS)
  }

  /**
   * The default sentFor is read inside the coroutine on the executor thread, not when the event
   * happened.
   */
  private suspend fun CoroutineScope.commitAction(
      duration: Long,
      item: PlayerEngineItem?,
      eventType: ProgressEventType,
      sentFor: ActiveProgressAnchor? = this@PlayerProgressDispatcher.anchor,
  ) {
    val anchor = sentFor
    when (eventType) {
      ProgressEventType.STOP,
      ProgressEventType.END,
      ProgressEventType.ERROR,
      ProgressEventType.ITEM_BEFORE_SUBMIT_ACTIVE,
      ProgressEventType.ITEM_BEFORE_SUBMIT_PAUSED,
      ProgressEventType.ITEM_SUBMIT_ACTIVE,
      ProgressEventType.BUFFERING,
      ProgressEventType.PAUSE,
      ProgressEventType.DESTROY -> if (this@PlayerProgressDispatcher.anchor === anchor) {
        // Every event except PROGRESS and SEEK ends periodic reporting and drops the anchor it was
        // sent for, unless a move into an active state has made a new one since.
        periodicEnabled.set(false)
        this@PlayerProgressDispatcher.logVerbose { "Disabled periodic dispatch" }
        this@PlayerProgressDispatcher.anchor = null
      }

      else -> Unit
    }
    // An explicit item skips both the anchor and the same-second check.
    if (item != null) {
      commitProgress(duration, item, eventType)
    } else if (anchor == null) {
      logError { "No progress anchor or item to dispatch: $eventType" }
    } else {
      val doubleCheckSeconds = TimeUnit.MILLISECONDS.toSeconds(duration)
      val anchorSeconds = TimeUnit.MILLISECONDS.toSeconds(anchor.position)
      // Compares whole seconds: 12400 and 12900 ms both give 12 and are skipped, while 12900 and
      // 13100 give 12 and 13 and are sent; this applies to every event type, STOP and PAUSE
      // included.
      if (doubleCheckSeconds == anchorSeconds) {
        logWarn {
          "Skipping progress dispatch for same position as anchor"
        }
      } else {
        commitProgress(duration, anchor.item, eventType)
        // Later thresholds in onPositionChanged are measured from this position.
        anchor.position = duration
      }
    }
  }

  private suspend fun commitProgress(
      duration: Long,
      item: PlayerEngineItem,
      eventType: ProgressEventType
  ) {
    logVerbose { "Committing progress (${item.hashCode()}): $eventType" }
    // The timestamp is taken when the executor commits the event, which may be after the callback
    // fired.
    val time = OffsetDateTime.now()
    val content = ProgressDispatchInfo(item, time, duration, eventType)
    logVerbose { "Progress dispatch content: $content" }
    channel.send(content)
  }

  companion object {

    /**
     * Membership uses array contains, so any other state, and null, counts as inactive.
     */
    val ACTIVE_STATES = arrayOf(PlaybackState.PLAYING, PlaybackState.PLAYING_BUFFERING)
  }
}
