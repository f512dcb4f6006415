/*
 * Implements PageProgressionTimelineInteractor by forwarding conversions between page indices,
 * timeline positions and locators to the other side of the native bridge. It also forwards
 * scrolling, visible-content rect queries and navigation. Each suspend call sends a
 * ViewOutgoingRequest under this channel's id and suspends until the reply arrives. The reply is
 * then cast to the matching ViewIncomingResponse subtype, and a reply of any other type throws
 * ClassCastException. Every call also requires bridgeInput to be a NativeBridgeImpl.
 */
package app.nativebridge.channel

import app.bridge.NativeBridgeImpl
import app.locator.SimpleLocatorData
import app.svg.model.Length
import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.view.ViewIncomingResponse
import com.telnetro.nativebridge.message.view.ViewOutgoingRequest
import com.telnetro.readingsystem.base.PageProgressionTimelineInteractor
import com.telnetro.readingsystem.base.PageProgressionTimelinePositionData
import com.telnetro.readingsystem.base.ReaderViewGotoOptions
import com.telnetro.readingsystem.base.VisibleContentRectsOptions
import com.telnetro.readingsystem.base.VisibleContentRectsResultData

class ViewChannel() : NativeBridgeChannel(), PageProgressionTimelineInteractor {
    override val channelId: NativeBridgeChannelId = NativeBridgeChannelId.VIEW
    var host: ViewHandler? = null

    suspend fun scrollBy(length: Length): ViewIncomingResponse.ScrollBy {
        val request = ViewOutgoingRequest.ScrollBy(length)
        val response = (bridgeInput as NativeBridgeImpl).sendRequest(request, channelId).await()
        // Unlike the other calls, this returns the whole response object rather than one field of
        // it.
        response as ViewIncomingResponse.ScrollBy
        return response
    }

    /**
     * The locator may be null and goes into the request unchanged, so the other side decides what
     * a missing locator means.
     */
    suspend fun fetchRectsForVisibleContent(
        configurationId: Int,
        locator: SimpleLocatorData?,
        options: VisibleContentRectsOptions
    ): VisibleContentRectsResultData {
        val request = ViewOutgoingRequest.FetchRectsForVisibleContent(configurationId, locator, options)
        val response = (bridgeInput as NativeBridgeImpl).sendRequest(request, channelId).await()
        response as ViewIncomingResponse.FetchRectsForVisibleContent
        return response.result
    }

    /**
     * Maps a page index to a locator through the bridge, with no range check on this side.
     */
    override suspend fun fetchLocatorFromPageIndex(pageIndex: Int): SimpleLocatorData {
        val request = ViewOutgoingRequest.FetchLocatorFromPageIndex(pageIndex)
        val response = (bridgeInput as NativeBridgeImpl).sendRequest(request, channelId).await()
        response as ViewIncomingResponse.FetchLocatorFromPageIndex
        // The locator is passed back as is.
        return response.locator
    }

    /**
     * Pairs with fetchPositionFromLocator as the two directions of the position-to-locator
     * mapping.
     */
    override suspend fun fetchLocatorFromPosition(
        position: PageProgressionTimelinePositionData
    ): SimpleLocatorData {
        val request = ViewOutgoingRequest.FetchLocatorFromPosition(position)
        val response = (bridgeInput as NativeBridgeImpl).sendRequest(request, channelId).await()
        response as ViewIncomingResponse.FetchLocatorFromPosition
        return response.locator
    }

    override suspend fun fetchPositionFromLocator(
        locator: SimpleLocatorData
    ): PageProgressionTimelinePositionData {
        val request = ViewOutgoingRequest.FetchPositionFromLocator(locator)
        val response = (bridgeInput as NativeBridgeImpl).sendRequest(request, channelId).await()
        response as ViewIncomingResponse.FetchPositionFromLocator
        return response.position
    }

    /**
     * Always sends default ReaderViewGotoOptions, so callers cannot pass their own options.
     */
    suspend fun goTo(locator: SimpleLocatorData): Any? {
        val request = ViewOutgoingRequest.GoTo(locator, ReaderViewGotoOptions())
        val response = (bridgeInput as NativeBridgeImpl).sendRequest(request, channelId).await()
        // Returned without a cast, so no reply type is checked here and the caller gets whatever
        // came back.
        return response
    }
}
