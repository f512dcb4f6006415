/*
 * Presents one timeline as a SyncMediaTimeline. Offset and position math runs locally over the
 * segment list, while locator and range lookups go to the native channel tagged with this
 * timeline's index. Each callback-style fetch passes its suspend counterpart to convertToCallbacks
 * on the Main dispatcher. The suspend versions turn any thrown failure into TelnetroResult.Error.
 * Duration lives in one mutable field, so a write through totalDurationMs changes both
 * approximateDurationMs and the value returned for positions past the last segment.
 */
package app.annotation

import app.epub.resource.convertToCallbacks
import app.locator.SimpleLocatorData
import app.nativebridge.channel.SyncMediaTimelineChannel
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.SyncMediaSegmentData
import com.telnetro.readingsystem.base.SyncMediaTimeline
import com.telnetro.readingsystem.base.SyncMediaTimelineData
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaTimelineRangeData
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.toTelnetroException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

class ChannelSyncMediaTimeline(
    val index: Int,
    timelineData: SyncMediaTimelineData,
    val channel: SyncMediaTimelineChannel,
) : SyncMediaTimeline, CoroutineScope {

    private val format = timelineData.syncMediaFormat
    /**
     * Mutable so totalDurationMs can adjust it; it is not recomputed from the segment durations.
     */
    private var durationMs = timelineData.approximateDurationMs

    /** The whole duration; a segment whose duration the engine corrects adds the difference here. */
    internal var totalDurationMs: Int
        get() = durationMs
        set(value) { durationMs = value }
    private val defaultLocatorUrl = timelineData.readerPublicationDefaultLocatorUrl

    override val mediaObjects = timelineData.mediaObjects
    /**
     * Filled into this timeline's own ArrayList rather than holding the list from timelineData.
     */
    override val segments = arrayListOf<SyncMediaSegmentData>().apply {
        addAll(timelineData.segments)
    }
    /**
     * Every fetch launched through convertToCallbacks with this scope uses the Main dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    override fun fetchLocator(position: SyncMediaTimelinePositionData, onSuccess: (SimpleLocatorData?) -> Unit, onError: (TelnetroException) -> Unit) {
        // The one-argument call inside the lambda resolves to the suspend overload below, not back
        // to this method.
        convertToCallbacks(coroutineScope = this, job = { fetchLocator(position) }, onSuccess = onSuccess, onError = onError)
    }

    override fun fetchTimelinePosition(locator: SimpleLocatorData, onSuccess: (SyncMediaTimelinePositionData) -> Unit, onError: (TelnetroException) -> Unit) {
        convertToCallbacks(coroutineScope = this, job = { fetchTimelinePosition(locator) }, onSuccess = onSuccess, onError = onError)
    }

    override fun fetchTimelineRange(locator: SimpleLocatorData, onSuccess: (SyncMediaTimelineRangeData) -> Unit, onError: (TelnetroException) -> Unit) {
        convertToCallbacks(coroutineScope = this, job = { fetchTimelineRange(locator) }, onSuccess = onSuccess, onError = onError)
    }

    override val approximateDurationMs: Int get() = this.durationMs

    /**
     * Sums the durations of the segments before the position, then adds the in-segment offset.
     * With segment durations 1000, 2000 and 1500, position (2, 300) gives 3300. A negative index
     * gives 0, and an index past the end gives durationMs. The in-segment offset is not clamped.
     */
    override fun getApproximateOffsetMs(position: SyncMediaTimelinePositionData): Int {
        return when {
            position.segmentIndex < 0 -> 0
            position.segmentIndex > segments.lastIndex -> durationMs
            else -> {
                var offset = 0
                for (i in 0 until position.segmentIndex) {
                    offset += segments[i].approximateDurationMs
                }
                offset + position.offsetWithinSegmentMs
            }
        }
    }

    override val syncMediaFormat get() = format

    override val readerPublicationDefaultLocatorUrl get() = defaultLocatorUrl

    /**
     * Inverse of getApproximateOffsetMs. It subtracts whole segment durations until the remainder
     * fits inside a segment. With durations 1000, 2000 and 1500, 3300 gives (2, 300). An offset
     * exactly on a boundary, such as 1000, lands at the start of the next segment, (1, 0). An
     * offset at or beyond the summed durations gives (segments.size, 0).
     */
    override fun getTimelinePositionFromApproximateOffsetMs(offsetMs: Int): SyncMediaTimelinePositionData {
        if (offsetMs <= 0) return SyncMediaTimelinePositionData(0, 0)
        var remainingOffset = offsetMs
        var segmentIndex = 0
        segments.forEach { segment ->
            if (remainingOffset < segment.approximateDurationMs) {
                return SyncMediaTimelinePositionData(segmentIndex, remainingOffset)
            } else {
                remainingOffset -= segment.approximateDurationMs
                segmentIndex++
            }
        }
        return SyncMediaTimelinePositionData(segments.size, 0)
    }

    /**
     * Failures from the channel are returned as Error results instead of propagating to the
     * caller.
     */
    override suspend fun fetchLocator(data: SyncMediaTimelinePositionData): TelnetroResult<SimpleLocatorData> {
        return try {
            TelnetroResult.Success(channel.fetchLocatorFromTimelinePosition(index, data))
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    override suspend fun fetchTimelinePosition(locator: SimpleLocatorData): TelnetroResult<SyncMediaTimelinePositionData> {
        return try {
            TelnetroResult.Success(channel.fetchTimelinePositionFromLocator(index, locator))
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    override suspend fun fetchTimelineRange(locator: SimpleLocatorData): TelnetroResult<SyncMediaTimelineRangeData> {
        return try {
            TelnetroResult.Success(channel.fetchTimelineRange(index, locator))
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
    }
}
