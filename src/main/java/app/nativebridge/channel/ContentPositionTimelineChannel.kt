/*
 * Asks the native side about positions on a content timeline: turning integer positions into
 * locators, turning locators into positions or ranges, and testing whether a locator intersects a
 * timeline. Each suspend function builds a request carrying the timeline id and sends it through
 * the bridge on this channel. It then suspends until the reply arrives and unwraps one field from
 * it. bridgeInput must be assigned first and must be a NativeBridgeImpl.
 */
package app.nativebridge.channel

import app.bridge.NativeBridgeImpl
import app.locator.SimpleLocatorData
import app.svg.model.TimelineRange
import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.contentpositiontimeline.ContentPositionTimelineIncomingResponse
import com.telnetro.nativebridge.message.contentpositiontimeline.ContentPositionTimelineOutgoingRequest

class ContentPositionTimelineChannel : NativeBridgeChannel() {

    override val channelId: NativeBridgeChannelId
        get() = NativeBridgeChannelId.CONTENT_POSITION_TIMELINE

    suspend fun fetchLocatorAsRange(
        timelineId: Int,
        startPosition: Int,
        endPosition: Int
    ): SimpleLocatorData? {
        // The reply is cast to the response type matching this request, so a reply of any other
        // type throws ClassCastException instead of returning null.
        val response = (requireBridgeInput() as NativeBridgeImpl).sendRequest(
            message = ContentPositionTimelineOutgoingRequest.FetchLocatorAsRange(timelineId, startPosition, endPosition),
            channelId = NativeBridgeChannelId.CONTENT_POSITION_TIMELINE
        ).await() as ContentPositionTimelineIncomingResponse.FetchLocatorAsRange
        // A null locator is passed straight to the caller and is not turned into an error.
        return response.locator
    }

    /**
     * Same round trip as fetchLocatorAsRange, but for a single position instead of a start and end
     * pair.
     */
    suspend fun fetchLocator(
        timelineId: Int,
        position: Int
    ): SimpleLocatorData? {
        val response = (requireBridgeInput() as NativeBridgeImpl).sendRequest(
            message = ContentPositionTimelineOutgoingRequest.FetchLocator(timelineId, position),
            channelId = NativeBridgeChannelId.CONTENT_POSITION_TIMELINE
        ).await() as ContentPositionTimelineIncomingResponse.FetchLocator
        return response.locator
    }

    suspend fun fetchTimelinePosition(
        timelineId: Int,
        locator: SimpleLocatorData
    ): Int {
        // Only this function and intersectsLocator return non-null values; the other three fetches
        // can return null.
        val response = (requireBridgeInput() as NativeBridgeImpl).sendRequest(
            message = ContentPositionTimelineOutgoingRequest.FetchTimelinePosition(timelineId, locator),
            channelId = NativeBridgeChannelId.CONTENT_POSITION_TIMELINE
        ).await() as ContentPositionTimelineIncomingResponse.FetchTimelinePosition
        return response.timelinePosition
    }

    suspend fun fetchTimelineRange(
        timelineId: Int,
        locator: SimpleLocatorData
    ): TimelineRange? {
        val response = (requireBridgeInput() as NativeBridgeImpl).sendRequest(
            message = ContentPositionTimelineOutgoingRequest.FetchTimelineRange(timelineId, locator),
            channelId = NativeBridgeChannelId.CONTENT_POSITION_TIMELINE
        ).await() as ContentPositionTimelineIncomingResponse.FetchTimelineRange
        return response.timelineRange
    }

    suspend fun intersectsLocator(
        timelineId: Int,
        locator: SimpleLocatorData
    ): Boolean {
        val response = (requireBridgeInput() as NativeBridgeImpl).sendRequest(
            message = ContentPositionTimelineOutgoingRequest.IntersectsLocator(timelineId, locator),
            channelId = NativeBridgeChannelId.CONTENT_POSITION_TIMELINE
        ).await() as ContentPositionTimelineIncomingResponse.IntersectsLocator
        return response.result
    }
}
