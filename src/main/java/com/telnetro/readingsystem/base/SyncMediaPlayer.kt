package com.telnetro.readingsystem.base

import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.listener.OnSyncMediaPlayerEventListener
import com.telnetro.readingsystem.listener.OnSyncMediaRangeEventListener
import callback.ReaderViewSynchronizationCallback

/**
 * Controls playback through a sync media timeline. Position and state flags are read-only. Rate,
 * volume, muted and the two synchronization settings can be assigned. A playback range can narrow
 * where playback and seeking may go, as set by the options passed to setPlaybackRange. Default
 * argument values declared in this interface apply to every implementation, because Kotlin does
 * not let an override redeclare them. A caller that omits options always gets the default
 * SyncMediaPlaybackRangeOptions, whatever class implements the player.
 */
interface SyncMediaPlayer {
  /**
   * The timeline for the whole playback.
   *
   * To set the actual playback range for playback, see [setPlaybackRange].
   */
  val timeline: SyncMediaTimeline?

  /**
   * Allows you to seek to a position in the [timeline]. Note that, if you have added a [playbackRange],
   * the range may limit where you can seek to based on the options you passed to [setPlaybackRange].
   */
  fun seekToTimelinePosition (position: SyncMediaTimelinePositionData)

  /**
   * Seeks to the approximate position in the timeline for the given time in milliseconds.
   */
  fun seekToApproximateTimeMs(approximateTimeMs: Int)

  /**
   * An approximation of the elapsed time in the timeline.
   */
  val approximateElapsedTime: Int

  /**
   * The current position in the timeline.
   */
  val timelinePosition: SyncMediaTimelinePositionData

  /**
   * @return Returns true if the player is ready for playback.
   */
  val ready: Boolean

  /**
   * @return Returns true if the media is currently paused
   */
  val paused: Boolean

  /**
   * @return Returns true if the player is waiting for media object renderers
   */
  val waitingForMediaObjectRenderers: Boolean

  /**
   * @return Returns true if the player is currently seeking.
   */
  val seeking: Boolean

  /**
   * @return Returns true if the media is currently playing.
   */
  val playing: Boolean

  /**
   * @return Returns true if the player is at the end position of the timeline.
   */
  val atEnd: Boolean

  /**
   * @return Returns true if the player is at the beginning position of the timeline.
   */
  val atStart: Boolean

  /**
   * @return True if the player has been destroyed. If destroyed, no further calls should be made to the player.
   */
  val destroyed: Boolean

  /**
   * The playback rate. Setting this property allows you to change the playback rate.
   */
  var playbackRate: Double

  /**
   * The volume. Setting this property allows you to change the volume.
   */
  var volume: Double

  /**
   * The muted state. Setting this property allows you to mute / unmute the playback.
   */
  var muted: Boolean

  /**
   * The current playback range data, or null if not playing back with a playback range.
   */
  val playbackRange: SyncMediaPlaybackRangeData?

  /**
   * Adds a playback range to the player.
   * @param range - The range data to load
   * @param options - Options for the range that influence playback behaviour
   * @return the result of adding the range.
   */
  fun setPlaybackRange(range: SyncMediaTimelineRangeData,
                       options: SyncMediaPlaybackRangeOptions = SyncMediaPlaybackRangeOptions()
  ): TelnetroResult<SyncMediaPlaybackRangeData>

  /**
   * Seeks to the next segment.
   * @param play Whether to play the next segment after seeking.
   */
  fun seekToNextSegment(play: Boolean = false)

  /**
   * Seeks to the previous segment.
   * @param play Whether to play the previous segment after seeking.
   */
  fun seekToPreviousSegment(play: Boolean = false)

  /**
   * Removes the current playback range.
   */
  fun removePlaybackRange()

  /**
   * Starts / resumes media playback for this player. If looking for the paused state check [paused].
   * If looking for the playing state check [playing].
   */
  fun play()

  /**
   * Pauses media playback for this player.
   */
  fun pause()

  /**
   * Options for managed ReaderView synchronization.
   */
  var managedReaderViewSynchronizationOptions: SyncMediaManagedReaderViewSynchronizationOptions?

  /**
   * Changes how the player waits for ReaderView synchronization.
   */
  var readerViewSynchronizationWaitBehavior: SyncMediaReaderViewSynchronizationWaitBehavior

  /**
   * Attempts to synchronize the ReaderView with the player, or with the contents of [data] if provided.
   * @param method - Which method to use when attempting to synchronize the ReaderView with the player. See [SyncMediaReaderViewSynchronizationMethod]
   * @param data - The timeline position to use for synchronization.
   * @param callback - Optional callback for the synchronization attempt.
   */
  fun attemptReaderViewSynchronization(method: SyncMediaReaderViewSynchronizationMethod,
                                       data: SyncMediaTimelinePositionData? = null,
                                       callback: ReaderViewSynchronizationCallback? = null,
  )

  /**
   * Player events and range events have separate listener types, so each type needs its own add
   * and remove pair. Register on whichever stream the caller needs, and pass the same listener
   * instance to the matching remove.
   */
  fun addOnSyncMediaPlayerEventListener (listener: OnSyncMediaPlayerEventListener)
  fun removeOnSyncMediaPlayerEventListener (listener: OnSyncMediaPlayerEventListener)

  fun addOnSyncMediaRangeEventListener (listener: OnSyncMediaRangeEventListener)
  fun removeOnSyncMediaRangeEventListener (listener: OnSyncMediaRangeEventListener)

  /**
   * True if the player is waiting for ReaderView synchronization.
   */
  val waitingForViewSynchronization: Boolean
}
