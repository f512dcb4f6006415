/*
 * Converts bridge envelopes to and from JSON. serialize writes the id, the envelope type, the
 * channel and the message in a fixed order. parse checks that the required fields are present and
 * lets parseMessage choose the concrete message class from the message's type string before it
 * builds the envelope. The type, the channel and the message parse themselves, so the envelope
 * only decides which fields are required and how a missing or null channel is handled.
 * parseMessage returns null for a type with no branch, and parse then returns null for the whole
 * envelope. Each new incoming message type needs its own branch there.
 */
package com.telnetro.nativebridge.message

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.nativebridge.message.annotationlayer.AnnotationLayerIncomingNotification
import com.telnetro.nativebridge.message.console.ConsoleNotification
import com.telnetro.nativebridge.message.contentpositiontimeline.ContentPositionTimelineIncomingResponse
import com.telnetro.nativebridge.message.randomaccessdatasource.RandomAccessDataSourceIncomingRequest
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationIncomingNotification
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationIncomingRequest
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationIncomingResponse
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineIncomingNotification
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineIncomingResponse
import com.telnetro.nativebridge.message.search.SearchIncomingNotification
import com.telnetro.nativebridge.message.search.SearchIncomingResponse
import com.telnetro.nativebridge.message.syncmedia.SyncMediaIncomingNotification
import com.telnetro.nativebridge.message.syncmedia.SyncMediaIncomingResponse
import com.telnetro.nativebridge.message.tts.TtsIncomingNotification
import com.telnetro.nativebridge.message.view.ViewIncomingNotification
import com.telnetro.nativebridge.message.view.ViewIncomingResponse
import java.io.IOException

/**
 * One message on the bridge between the app and the reading system page: the message id (a
 * response carries its request's id), the envelope type, the channel (null for responses) and the
 * message itself, under "data". serialize writes fields only; the caller opens the object.
 */
class NativeBridgeEnvelope(
    val id: Int,
    val type: NativeEnvelopeType,
    message: NativeBridgeMessage,
    val channelId: NativeBridgeChannelId?,
) {
    /**
     * Exposed under the same name as the "data" JSON field that serialize writes and parse reads.
     * The message passed in is kept as is.
     */
    val data: NativeBridgeMessage = message

    /**
     * Fields are written in the order id, type, channelId, data. parse looks them up by name, so
     * this order is not needed for reading.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("id")
        generator.writeNumber(id)
        generator.writeFieldName("type")
        type.serialize(generator)
        // A null channel is written as an explicit JSON null, not left out. parse reads a missing
        // field and a JSON null the same way, so both round-trip to null.
        generator.writeFieldName("channelId")
        if (channelId != null) channelId.serialize(generator) else generator.writeNull()
        // The message's serialize writes only field entries, as the message classes shown do after
        // super.serialize. The envelope therefore opens and closes the object under "data" itself.
        generator.writeFieldName("data")
        generator.writeStartObject()
        data.serialize(generator)
        generator.writeEndObject()
    }

    /**
     * Both parsers take an already-parsed Jackson tree. They do not read raw text, so the caller
     * turns incoming JSON into an ObjectNode first.
     */
    companion object {
        /**
         * Reads an envelope sent by the page. Null when its message type is not one the app
         * receives; a malformed envelope or message throws IOException.
         */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): NativeBridgeEnvelope? {
            // Only presence is checked here. Jackson's asInt later turns a numeric string such as
            // "12" into 12 and gives 0 for text it cannot read, so a non-numeric id does not
            // throw.
            val id = node.get("id") ?: throw IOException("JsonParser: Property missing when parsing NativeBridgeEnvelope: 'id'")
            val type = node.get("type") ?: throw IOException("JsonParser: Property missing when parsing NativeBridgeEnvelope: 'type'")
            // Optional. The field may be missing or a JSON null, and both give a null channel
            // below.
            val channelId = node.get("channelId")
            val data = node.get("data") ?: throw IOException("JsonParser: Property missing when parsing NativeBridgeEnvelope: 'data'")
            // An array, string or number under "data" throws here, before any message type lookup.
            if (data !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing NativeBridgeMessage. Actual: $data")
            // The unknown-type check runs before the type and channel are parsed. An envelope
            // whose message type is not listed returns null even if its type or channel field
            // would fail to parse.
            val message = parseMessage(data) ?: return null
            // A channel is parsed only when one is present and not JSON null.
            return NativeBridgeEnvelope(
                id.asInt(),
                NativeEnvelopeType.parse(type),
                message,
                if (channelId == null || channelId.isNull) null else NativeBridgeChannelId.parse(channelId),
            )
        }

        /**
         * The node is parsed twice. First NativeBridgeMessage.parse reads just the type string,
         * then the matching branch parses the same node into its concrete class. For example,
         * {"type":"ITtsPlayNotification", ...} goes to TtsIncomingNotification.Play.parse. `when`
         * compares the strings in order and uses the first match. Only incoming notifications,
         * responses and requests are listed. An outgoing type such as
         * "IReadingSystemEngineLoadEpubRequest" reaches else and gives null, so the envelope parse
         * returns null instead of throwing.
         */
        @Throws(IOException::class)
        fun parseMessage(node: ObjectNode): NativeBridgeMessage? = when (NativeBridgeMessage.parse(node).type) {
            "IAnnotationLayerViewAnnotationClickEventNotification" -> AnnotationLayerIncomingNotification.ViewAnnotationClickEvent.parse(node)
            "IAnnotationLayerViewAnnotationContextMenuEventNotification" -> AnnotationLayerIncomingNotification.ViewAnnotationContextMenuEvent.parse(node)
            "IAnnotationLayerViewAnnotationInViewNotification" -> AnnotationLayerIncomingNotification.ViewAnnotationInView.parse(node)
            "IContentPositionTimelineFetchLocatorResponse" -> ContentPositionTimelineIncomingResponse.FetchLocator.parse(node)
            "IContentPositionTimelineIntersectsLocatorResponse" -> ContentPositionTimelineIncomingResponse.IntersectsLocator.parse(node)
            "IContentPositionTimelineFetchTimelinePositionResponse" -> ContentPositionTimelineIncomingResponse.FetchTimelinePosition.parse(node)
            "IContentPositionTimelineFetchTimelineRangeResponse" -> ContentPositionTimelineIncomingResponse.FetchTimelineRange.parse(node)
            "IContentPositionTimelineFetchLocatorAsRangeResponse" -> ContentPositionTimelineIncomingResponse.FetchLocatorAsRange.parse(node)
            "IRandomAccessDataSourceFetchRequest" -> RandomAccessDataSourceIncomingRequest.Fetch.parse(node)
            "IReaderPublicationSyncMediaTimelineCreateProgressNotification" -> ReaderPublicationIncomingNotification.SyncMediaTimelineCreateProgress.parse(node)
            "IReaderPublicationContentPositionTimelineCreateProgressNotification" -> ReaderPublicationIncomingNotification.ContentPositionTimelineCreateProgress.parse(node)
            "IReaderPublicationDecryptResourceRequest" -> ReaderPublicationIncomingRequest.DecryptResource.parse(node)
            "IReaderPublicationFetchNavigationItemReferencesResponse" -> ReaderPublicationIncomingResponse.FetchNavigationItemReferences.parse(node)
            "IReaderPublicationCreateEpubContentPositionTimelineResponse" -> ReaderPublicationIncomingResponse.CreateEpubContentPositionTimeline.parse(node)
            "IReaderPublicationCreateEpubSyncMediaTimelineResponse" -> ReaderPublicationIncomingResponse.CreateEpubSyncMediaTimeline.parse(node)
            "IReaderPublicationCreatePdfContentPositionTimelineResponse" -> ReaderPublicationIncomingResponse.CreatePdfContentPositionTimeline.parse(node)
            "IReaderPublicationCreateTtsSyncMediaTimelineResponse" -> ReaderPublicationIncomingResponse.CreateTtsSyncMediaTimeline.parse(node)
            "IReaderPublicationEpubFetchLocatorFromHrefResponse" -> ReaderPublicationIncomingResponse.EpubFetchLocatorFromHref.parse(node)
            "IReaderPublicationLocationTextContentResponse" -> ReaderPublicationIncomingResponse.LocationTextContent.parse(node)
            "IReaderPublicationLocationTextContentAfterResponse" -> ReaderPublicationIncomingResponse.LocationTextContentAfter.parse(node)
            "IReaderPublicationLocationTextContentBeforeResponse" -> ReaderPublicationIncomingResponse.LocationTextContentBefore.parse(node)
            "IReaderPublicationLocationCreateRangeResponse" -> ReaderPublicationIncomingResponse.LocationCreateRange.parse(node)
            "IReaderPublicationLocationCollapseToStartResponse" -> ReaderPublicationIncomingResponse.LocationCollapseToStart.parse(node)
            "IReaderPublicationLocationCollapseToEndResponse" -> ReaderPublicationIncomingResponse.LocationCollapseToEnd.parse(node)
            "IReaderPublicationResourceStreamStartResponse" -> ReaderPublicationIncomingResponse.ResourceStreamStart.parse(node)
            "IReaderPublicationResourceStreamNextResponse" -> ReaderPublicationIncomingResponse.ResourceStreamNext.parse(node)
            "IReaderPublicationLocationContainsResponse" -> ReaderPublicationIncomingResponse.LocationContains.parse(node)
            "IReaderPublicationLocationEqualsResponse" -> ReaderPublicationIncomingResponse.LocationEquals.parse(node)
            "IReaderPublicationLocationIsAfterResponse" -> ReaderPublicationIncomingResponse.LocationIsAfter.parse(node)
            "IReaderPublicationLocationIsBeforeResponse" -> ReaderPublicationIncomingResponse.LocationIsBefore.parse(node)
            "IReaderPublicationLocationIntersectsResponse" -> ReaderPublicationIncomingResponse.LocationIntersects.parse(node)
            "IReaderPublicationLocationFetchReaderDocumentsResponse" -> ReaderPublicationIncomingResponse.LocationFetchReaderDocuments.parse(node)
            "IReaderPublicationNavigationResponse" -> ReaderPublicationIncomingResponse.Navigation.parse(node)
            "IReadingSystemEngineLicenseEventNotification" -> ReadingSystemEngineIncomingNotification.LicenseEvent.parse(node)
            "IReadingSystemEngineLoadEpubResponse" -> ReadingSystemEngineIncomingResponse.LoadEpub.parse(node)
            "IReadingSystemEngineLoadEpubWithResourceProviderResponse" -> ReadingSystemEngineIncomingResponse.LoadEpubWithResourceProvider.parse(node)
            // This branch matches the TYPE constant declared on the incoming response class
            // instead of a literal. The type string and its parser therefore live in the same
            // place. The full package path separates this response class from the outgoing request
            // of the same simple name.
            com.telnetro.nativebridge.message.resourceproviderchannel.ResourceProviderIncomingResponse.FetchZipArchiveInformation.TYPE -> com.telnetro.nativebridge.message.resourceproviderchannel.ResourceProviderIncomingResponse.FetchZipArchiveInformation.parse(node)
            "IReadingSystemEngineLoadPdfResponse" -> ReadingSystemEngineIncomingResponse.LoadPdf.parse(node)
            "ISearchAgentRemoveAnnotationsNotification" -> SearchIncomingNotification.AgentRemoveAnnotations.parse(node)
            "ISearchAgentReplaceAnnotationsNotification" -> SearchIncomingNotification.AgentReplaceAnnotations.parse(node)
            "ISearchIteratorNextResponse" -> SearchIncomingResponse.IteratorNext.parse(node)
            "ISearchIteratorTakeRemainingResponse" -> SearchIncomingResponse.IteratorTakeRemaining.parse(node)
            "ISearchIteratorTakeResponse" -> SearchIncomingResponse.IteratorTake.parse(node)
            "ISyncMediaErrorNotification" -> SyncMediaIncomingNotification.Error.parse(node)
            "ISyncMediaPausedEventNotification" -> SyncMediaIncomingNotification.PausedEvent.parse(node)
            "ISyncMediaPlayEventNotification" -> SyncMediaIncomingNotification.PlayEvent.parse(node)
            "ISyncMediaRangeEndReachedNotification" -> SyncMediaIncomingNotification.RangeEndReached.parse(node)
            "ISyncMediaRangeRemovedNotification" -> SyncMediaIncomingNotification.RangeRemoved.parse(node)
            "ISyncMediaReaderViewSynchronizationStateChangedNotification" -> SyncMediaIncomingNotification.ReaderViewSynchronizationStateChanged.parse(node)
            "ISyncMediaReadyNotification" -> SyncMediaIncomingNotification.Ready.parse(node)
            "ISyncMediaSeekedNotification" -> SyncMediaIncomingNotification.Seeked.parse(node)
            "ISyncMediaSeekingNotification" -> SyncMediaIncomingNotification.Seeking.parse(node)
            "ISyncMediaSegmentActiveNotification" -> SyncMediaIncomingNotification.SegmentActive.parse(node)
            "ISyncMediaSegmentDurationChangedNotification" -> SyncMediaIncomingNotification.SegmentDurationChanged.parse(node)
            "ISyncMediaTimelinePositionChangedNotification" -> SyncMediaIncomingNotification.TimelinePositionChanged.parse(node)
            "ISyncMediaWaitingNotification" -> SyncMediaIncomingNotification.Waiting.parse(node)
            "ISyncMediaFetchLocatorResponse" -> SyncMediaIncomingResponse.FetchLocator.parse(node)
            "ISyncMediaFetchTimelinePositionResponse" -> SyncMediaIncomingResponse.FetchTimelinePosition.parse(node)
            "ISyncMediaFetchTimelineRangeResponse" -> SyncMediaIncomingResponse.FetchTimelineRange.parse(node)
            "ITtsAddUtteranceNotification" -> TtsIncomingNotification.AddUtterance.parse(node)
            "ITtsClearAndPauseNotification" -> TtsIncomingNotification.ClearAndPause.parse(node)
            "ITtsDestroyNotification" -> TtsIncomingNotification.Destroy.parse(node)
            "ITtsPauseNotification" -> TtsIncomingNotification.Pause.parse(node)
            "ITtsPlayNotification" -> TtsIncomingNotification.Play.parse(node)
            "ITtsSetMutedNotification" -> TtsIncomingNotification.SetMuted.parse(node)
            "ITtsSetPlaybackRateNotification" -> TtsIncomingNotification.SetPlaybackRate.parse(node)
            "ITtsSetVolumeNotification" -> TtsIncomingNotification.SetVolume.parse(node)
            "IViewActiveGestureTypeChangedNotification" -> ViewIncomingNotification.ActiveGestureTypeChanged.parse(node)
            "IViewKeyboardEngineEventNotification" -> ViewIncomingNotification.KeyboardEngineEvent.parse(node)
            "IViewMediaElementEventNotification" -> ViewIncomingNotification.MediaElementEvent.parse(node)
            "IViewModelStateDataChangedNotification" -> ViewIncomingNotification.ModelStateDataChanged.parse(node)
            "IViewMouseEngineEventNotification" -> ViewIncomingNotification.MouseEngineEvent.parse(node)
            "IViewNavigationEndedEngineEventNotification" -> ViewIncomingNotification.NavigationEndedEngineEvent.parse(node)
            "IViewNavigationIntentNotification" -> ViewIncomingNotification.NavigationIntent.parse(node)
            "IViewNavigationStartedEngineEventNotification" -> ViewIncomingNotification.NavigationStartedEngineEvent.parse(node)
            "IViewPageProgressionTimelineRecalculatedNotification" -> ViewIncomingNotification.PageProgressionTimelineRecalculated.parse(node)
            "IViewPageProgressionTimelineRecalculatingNotification" -> ViewIncomingNotification.PageProgressionTimelineRecalculating.parse(node)
            "IViewPageProgressionTimelineVisibleRangeChangedNotification" -> ViewIncomingNotification.PageProgressionTimelineVisibleRangeChanged.parse(node)
            "IViewPointerEngineEventNotification" -> ViewIncomingNotification.PointerEngineEvent.parse(node)
            "IViewRendererScrollEndedEventNotification" -> ViewIncomingNotification.RendererScrollEndedEvent.parse(node)
            "IViewRendererScrollEventNotification" -> ViewIncomingNotification.RendererScrollEvent.parse(node)
            "IViewSelectionChangedNotification" -> ViewIncomingNotification.SelectionChanged.parse(node)
            "IViewSwipeNavigationGestureProgressNotification" -> ViewIncomingNotification.SwipeNavigationGestureProgress.parse(node)
            "IViewNextResponse" -> ViewIncomingResponse.Next.parse(node)
            "IViewPreviousResponse" -> ViewIncomingResponse.Previous.parse(node)
            "IViewGotoResponse" -> ViewIncomingResponse.Goto.parse(node)
            "IViewGotoStartResponse" -> ViewIncomingResponse.GotoStart.parse(node)
            "IViewFetchPositionFromLocatorResponse" -> ViewIncomingResponse.FetchPositionFromLocator.parse(node)
            "IViewFetchLocatorFromPositionResponse" -> ViewIncomingResponse.FetchLocatorFromPosition.parse(node)
            "IViewFetchLocatorFromPageIndexResponse" -> ViewIncomingResponse.FetchLocatorFromPageIndex.parse(node)
            "IViewFetchRectsForVisibleContentResponse" -> ViewIncomingResponse.FetchRectsForVisibleContent.parse(node)
            "IViewFocusOnReadingPositionResponse" -> ViewIncomingResponse.FocusOnReadingPosition.parse(node)
            "IViewZoomToClientPositionResponse" -> ViewIncomingResponse.ZoomToClientPosition.parse(node)
            "IViewZoomToClientRectResponse" -> ViewIncomingResponse.ZoomToClientRect.parse(node)
            "IViewZoomToPublicationViewportPositionResponse" -> ViewIncomingResponse.ZoomToPublicationViewportPosition.parse(node)
            "IViewZoomToPublicationViewportRectResponse" -> ViewIncomingResponse.ZoomToPublicationViewportRect.parse(node)
            "IViewZoomToEventPositionResponse" -> ViewIncomingResponse.ZoomToEventPosition.parse(node)
            "IViewApplyTransformResponse" -> ViewIncomingResponse.ApplyTransform.parse(node)
            "IViewRemoveActiveTransformResponse" -> ViewIncomingResponse.RemoveActiveTransform.parse(node)
            "IViewScrollByResponse" -> ViewIncomingResponse.ScrollBy.parse(node)
            "IViewRemoveRendererResponse" -> ViewIncomingResponse.RemoveRenderer.parse(node)
            "IConsoleNotification" -> ConsoleNotification.parse(node)
            "IChannelReadyNotification" -> BridgeReadyNotification.parse(node)
            "INativeBridgeErrorResponse" -> NativeBridgeErrorResponse.parse(node)
            else -> null
        }
    }
}
