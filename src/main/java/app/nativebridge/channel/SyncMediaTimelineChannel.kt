/*
 * Asks the other side of the native bridge to convert between reading locators and sync-media
 * timeline data. Each suspend call builds a SyncMediaOutgoingRequest, sends it under this
 * channel's id, suspends until the reply arrives, then casts the reply to the matching response
 * type and returns its payload. Both casts throw ClassCastException when the bridge input is not a
 * NativeBridgeImpl or the reply has another type. Page lookup skips the bridge and reads the
 * engine state reached through host.
 */
package app.nativebridge.channel

import app.annotation.ReadingSystemEngineImpl
import app.annotation.ReadingSystemPage
import app.bridge.NativeBridgeImpl
import app.locator.SimpleLocatorData
import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.syncmedia.SyncMediaIncomingResponse
import com.telnetro.nativebridge.message.syncmedia.SyncMediaOutgoingRequest
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaTimelineRangeData

class SyncMediaTimelineChannel : NativeBridgeChannel() {
    override val channelId = NativeBridgeChannelId.SYNC_MEDIA_TIMELINE

    /**
     * Stays null until assigned, and getPageById returns null while it is.
     */
    var host: ReaderHost? = null

    suspend fun fetchTimelineRange(configurationId: Int, locator: SimpleLocatorData): SyncMediaTimelineRangeData {
        val request = SyncMediaOutgoingRequest.FetchTimelineRange(configurationId, locator)
        val response = (bridgeInput as NativeBridgeImpl).sendRequest(request, channelId).await()
        // No fallback here: a reply of any other response type throws at this cast.
        response as SyncMediaIncomingResponse.FetchTimelineRange
        return response.timelineRangeData
    }

    /**
     * Returns the page with the given id known to the host, or null if there is no host.
     */
    fun getPageById(id: Int): ReadingSystemPage? {
        // A set host must be a ReadingSystemEngineImpl or this cast throws; an id missing from
        // pagesById also yields null.
        return host?.let { (it as ReadingSystemEngineImpl).state.pagesById[id] }
    }

    suspend fun fetchTimelinePositionFromLocator(
        configurationId: Int,
        locator: SimpleLocatorData
    ): SyncMediaTimelinePositionData {
        val request = SyncMediaOutgoingRequest.FetchTimelinePosition(configurationId, locator)
        val response = (bridgeInput as NativeBridgeImpl).sendRequest(request, channelId).await()
        response as SyncMediaIncomingResponse.FetchTimelinePosition
        return response.timelinePositionData
    }

    /**
     * Runs the reverse of fetchTimelinePositionFromLocator, turning a timeline position back into
     * a locator for the same configuration.
     */
    suspend fun fetchLocatorFromTimelinePosition(
        configurationId: Int,
        positionData: SyncMediaTimelinePositionData
    ): SimpleLocatorData {
        val request = SyncMediaOutgoingRequest.FetchLocator(configurationId, positionData)
        val response = (bridgeInput as NativeBridgeImpl).sendRequest(request, channelId).await()
        response as SyncMediaIncomingResponse.FetchLocator
        return response.locator
    }
}
