/*
 * Mirrors a sync media player that lives in the web engine. Each mutating call first updates the
 * local field (position, elapsed time, range, paused flag or setting) and then sends one outgoing
 * notification tagged with the player id, so a getter called right after already shows the
 * requested value. Incoming engine notifications write the internal setters and walk the two
 * listener lists. Player ids and playback range ids are both drawn from IdCounter. Seeks convert
 * between segment positions and approximate milliseconds through the timeline.
 */
package app.annotation

import app.nativebridge.channel.SyncMediaTimelineChannel
import app.util.IdCounter
import callback.ReaderViewSynchronizationCallback
import com.telnetro.core.io.TelnetroResult
import com.telnetro.nativebridge.message.syncmedia.SyncMediaOutgoingNotification
import com.telnetro.readingsystem.base.SyncMediaManagedReaderViewSynchronizationOptions
import com.telnetro.readingsystem.base.SyncMediaPlaybackRangeData
import com.telnetro.readingsystem.base.SyncMediaPlaybackRangeOptions
import com.telnetro.readingsystem.base.SyncMediaPlayer
import com.telnetro.readingsystem.base.SyncMediaPlayerInitOptions
import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationMethod
import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationWaitBehavior
import com.telnetro.readingsystem.base.SyncMediaTimeline
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaTimelineRangeData
import com.telnetro.readingsystem.listener.OnSyncMediaPlayerEventListener
import com.telnetro.readingsystem.listener.OnSyncMediaRangeEventListener
import java.util.concurrent.CopyOnWriteArrayList

/** Engine-side name of the player; [ReadingSystemEngineImpl] and [ResourceRegistry] use it. */
typealias ResourceHolder = SyncMediaPlayerImpl

/**
 * A sync media player that runs in the web engine. Every command goes to the engine as a
 * notification on the timeline's channel, addressed by [playerId]; this object keeps the values
 * it last sent, so the getters answer without a round trip.
 */
class SyncMediaPlayerImpl(
    timeline: ChannelSyncMediaTimeline,
    val options: SyncMediaPlayerInitOptions,
    private val channel: SyncMediaTimelineChannel,
) : SyncMediaPlayer {

    /**
     * The counter is read and then incremented: if IdCounter.nextId is 5, this player gets 5 and
     * the counter moves to 6. setPlaybackRange draws its ids from the same counter, so player and
     * range ids share one sequence.
     */
    val id: Int = IdCounter.nextId++
    val playerId: Int get() = id

    /** Set by ReadingSystemEngineImpl.destroySyncMediaPlayer before the engine is told. */
    var isDestroyed = false

    /** Counts play/pause commands, so the engine can drop a reply to an older one. */
    internal var pausedStateCounter = 0

    // The engine's notifications (androidx.fragment.app.NotificationTask) update the state below and call these.
    internal val playerListeners = CopyOnWriteArrayList<OnSyncMediaPlayerEventListener>()
    /**
     * Copy-on-write lists let a listener add or remove itself while a notification is being
     * delivered, since each iteration runs over a snapshot.
     */
    internal val rangeListeners = CopyOnWriteArrayList<OnSyncMediaRangeEventListener>()

    override val timeline: ChannelSyncMediaTimeline = timeline

    /**
     * Starts at segment 0, offset 0, so a new player reports atStart. Seeks set it here, and
     * engine notifications set it through the internal setter.
     */
    override var timelinePosition = SyncMediaTimelinePositionData(0, 0)
        internal set

    /** The elapsed time as the engine last reported it, or as a seek here set it. */
    internal var approximateElapsedTimeMs = 0

    override val approximateElapsedTime: Int
        get() = approximateElapsedTimeMs

    override var ready: Boolean = false
        internal set
    override var paused: Boolean = true
        internal set
    override var waitingForMediaObjectRenderers: Boolean = false
        internal set
    internal var pendingMediaObjectRenderers = false
    override var seeking: Boolean = false
        internal set
    /**
     * A destroyed player never reports playing, even if its last command was play.
     */
    override val playing: Boolean get() = !paused && !isDestroyed
    /**
     * Compares milliseconds with the timeline's duration: with elapsed 4000 and duration 4000 the
     * player is at end. A timeline of duration 0 puts a new player at end.
     */
    override val atEnd: Boolean
        get() = approximateElapsedTime >= timeline.approximateDurationMs
    override val atStart: Boolean
        get() = timelinePosition.segmentIndex == 0 && timelinePosition.offsetWithinSegmentMs == 0
    override val destroyed: Boolean get() = isDestroyed
    override val waitingForViewSynchronization: Boolean get() = false

    /**
     * Each setter stores the value before sending and does not check for a repeat, so assigning
     * the same rate again still sends a notification. The getter returns the stored value without
     * waiting for the engine.
     */
    override var playbackRate: Double = 1.0
        set(value) {
            field = value
            channel.sendMessage(SyncMediaOutgoingNotification.SetPlaybackRate(id, value))
        }

    override var volume: Double = 1.0
        set(value) {
            field = value
            channel.sendMessage(SyncMediaOutgoingNotification.SetVolume(id, value))
        }

    override var muted: Boolean = false
        set(value) {
            field = value
            channel.sendMessage(SyncMediaOutgoingNotification.SetMuted(id, value))
        }

    /**
     * Null while no range is set, which makes playbackRangeId null too.
     */
    override var playbackRange: SyncMediaPlaybackRangeData? = null
        internal set

    internal val playbackRangeId: Int? get() = playbackRange?.id

    override var managedReaderViewSynchronizationOptions: SyncMediaManagedReaderViewSynchronizationOptions? = null
        set(value) {
            field = value
            channel.sendMessage(SyncMediaOutgoingNotification.SetManagedReaderViewSynchronizationOptions(id, value))
        }

    override var readerViewSynchronizationWaitBehavior = SyncMediaReaderViewSynchronizationWaitBehavior.WAIT_OUTSIDE_ADJACENT
        set(value) {
            field = value
            channel.sendMessage(SyncMediaOutgoingNotification.SetReaderViewSynchronizationWaitBehavior(id, value))
        }

    /**
     * Sets the position, and the elapsed time derived from it through the timeline, before
     * notifying. This way atStart, atEnd and approximateElapsedTime match the target at once.
     */
    override fun seekToTimelinePosition(position: SyncMediaTimelinePositionData) {
        timelinePosition = position
        approximateElapsedTimeMs = timeline.getApproximateOffsetMs(position)
        channel.sendMessage(SyncMediaOutgoingNotification.SeekToTimelinePosition(id, position))
    }

    /**
     * Uses the reverse mapping: the millisecond target is turned into a segment position for
     * timelinePosition.
     */
    override fun seekToApproximateTimeMs(approximateTimeMs: Int) {
        timelinePosition = timeline.getTimelinePositionFromApproximateOffsetMs(approximateTimeMs)
        approximateElapsedTimeMs = approximateTimeMs
        channel.sendMessage(SyncMediaOutgoingNotification.SeekToApproximateElapsedTime(id, approximateTimeMs))
    }

    override fun setPlaybackRange(
        range: SyncMediaTimelineRangeData,
        options: SyncMediaPlaybackRangeOptions,
    ): TelnetroResult<SyncMediaPlaybackRangeData> {
        // The range gets its id here rather than from the engine, and the result is always
        // Success. The notification carries only the range and options, not this id.
        val data = SyncMediaPlaybackRangeData(IdCounter.nextId++, options, range)
        playbackRange = data
        channel.sendMessage(SyncMediaOutgoingNotification.SetPlaybackRange(id, range, options))
        return TelnetroResult.Success(data)
    }

    override fun removePlaybackRange() {
        playbackRange = null
        channel.sendMessage(SyncMediaOutgoingNotification.RemovePlaybackRange(id))
    }

    override fun seekToNextSegment(play: Boolean) {
        // The notification's own play flag is always false. Playing is requested by a separate
        // play() call, which bumps the pause counter and clears paused.
        channel.sendMessage(SyncMediaOutgoingNotification.SeekToNextSegment(id, false))
        if (play) play()
    }

    override fun seekToPreviousSegment(play: Boolean) {
        channel.sendMessage(SyncMediaOutgoingNotification.SeekToPreviousSegment(id, false))
        if (play) play()
    }

    override fun play() {
        paused = false
        // Pre-increment: the first command sends 1 and a pause right after sends 2, so the higher
        // number marks the newer command.
        channel.sendMessage(SyncMediaOutgoingNotification.Play(id, ++pausedStateCounter))
    }

    override fun pause() {
        paused = true
        channel.sendMessage(SyncMediaOutgoingNotification.Pause(id, ++pausedStateCounter))
    }

    override fun attemptReaderViewSynchronization(
        method: SyncMediaReaderViewSynchronizationMethod,
        data: SyncMediaTimelinePositionData?,
        callback: ReaderViewSynchronizationCallback?,
    ) {
        channel.sendMessage(SyncMediaOutgoingNotification.AttemptReaderViewSynchronization(id, method, data, null))
        // The engine sends no answer to this notification, so the callback learns only that it left.
        callback?.onResult(TelnetroResult.Success(Unit))
    }

    override fun addOnSyncMediaPlayerEventListener(listener: OnSyncMediaPlayerEventListener) {
        playerListeners.add(listener)
    }

    override fun removeOnSyncMediaPlayerEventListener(listener: OnSyncMediaPlayerEventListener) {
        playerListeners.remove(listener)
    }

    override fun addOnSyncMediaRangeEventListener(listener: OnSyncMediaRangeEventListener) {
        rangeListeners.add(listener)
    }

    override fun removeOnSyncMediaRangeEventListener(listener: OnSyncMediaRangeEventListener) {
        rangeListeners.remove(listener)
    }
}
