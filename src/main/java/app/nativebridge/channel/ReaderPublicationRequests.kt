/*
 * Adds companion invoke operators so each ReaderPublicationOutgoingRequest subtype can be written
 * as Request(publicationId, ...) with the channel's parameter names. Each operator passes its
 * arguments straight to the request's constructor under the bridge's names, with no checks and no
 * state, so the builders can be called in any order. Two extension properties expose the engine
 * registry's publication and player maps. The timeline builders differ from the others: they take
 * a timeline id first and send readerPublicationIndex as publicationId.
 */
package app.nativebridge.channel

import app.annotation.ReaderPublicationImpl
import app.annotation.ReadingSystemEngineImpl
import app.annotation.ResourceHolder
import app.annotation.ResourceRegistry
import app.locator.SimpleLocatorData
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationOutgoingRequest
import com.telnetro.readingsystem.base.FetchNavigationItemReferencesOptions
import com.telnetro.readingsystem.base.SyncMediaAudioRendererOptions
import com.telnetro.readingsystem.formatadapter.epub.EpubContentPositionTimelineOptions

/*
 * ReaderPublicationChannel names the request fields as the channel's own methods do (location,
 * locationA/locationB, characterCount, readerPublicationIndex, ...); the requests keep the names
 * they are written under on the bridge. These builders map the one set of names onto the other.
 */

/** The engine's registry as the channels read it: publications and players by id. */
internal val ReadingSystemEngineImpl.state: ResourceRegistry get() = engineState

/**
 * Typed as a read-only Map, so code reaching the registry through this name can look entries up
 * but cannot add or remove them.
 */
internal val ResourceRegistry.readerPublications: Map<Int, ReaderPublicationImpl> get() = publicationMap

/** Players by id, as the sync-media notifications address them. */
internal val ResourceRegistry.pagesById: Map<Int, ResourceHolder> get() = playerMap

/**
 * The href goes out unchanged as resourceUrl; nothing here checks its form.
 */
internal operator fun ReaderPublicationOutgoingRequest.ResourceStreamStart.Companion.invoke(
    publicationId: Int,
    href: String,
) = ReaderPublicationOutgoingRequest.ResourceStreamStart(publicationId, resourceUrl = href)

/**
 * The options object is forwarded untouched, and location is sent as locator.
 */
internal operator fun ReaderPublicationOutgoingRequest.FetchNavigationItemReferences.Companion.invoke(
    publicationId: Int,
    location: SimpleLocatorData,
    options: FetchNavigationItemReferencesOptions,
) = ReaderPublicationOutgoingRequest.FetchNavigationItemReferences(publicationId, locator = location, options = options)

/**
 * Order is significant: thisLocation is sent as locator and otherLocation as otherLocator, so
 * swapping the arguments swaps the two ends of the request.
 */
internal operator fun ReaderPublicationOutgoingRequest.LocationCreateRange.Companion.invoke(
    publicationId: Int,
    thisLocation: SimpleLocatorData,
    otherLocation: SimpleLocatorData,
) = ReaderPublicationOutgoingRequest.LocationCreateRange(publicationId, locator = thisLocation, otherLocator = otherLocation)

/**
 * Only the publication id and the locator are sent.
 */
internal operator fun ReaderPublicationOutgoingRequest.LocationTextContent.Companion.invoke(
    publicationId: Int,
    location: SimpleLocatorData,
) = ReaderPublicationOutgoingRequest.LocationTextContent(publicationId, locator = location)

/**
 * characterCount is sent as textLength; for example, 200 asks for text before location with a
 * length of 200. Zero or negative counts are passed on unchecked.
 */
internal operator fun ReaderPublicationOutgoingRequest.LocationTextContentBefore.Companion.invoke(
    publicationId: Int,
    location: SimpleLocatorData,
    characterCount: Int,
) = ReaderPublicationOutgoingRequest.LocationTextContentBefore(publicationId, locator = location, textLength = characterCount)

/**
 * Mirrors the Before builder: characterCount is sent as textLength, unchecked.
 */
internal operator fun ReaderPublicationOutgoingRequest.LocationTextContentAfter.Companion.invoke(
    publicationId: Int,
    location: SimpleLocatorData,
    characterCount: Int,
) = ReaderPublicationOutgoingRequest.LocationTextContentAfter(publicationId, locator = location, textLength = characterCount)

/**
 * A single-locator request, like LocationTextContent.
 */
internal operator fun ReaderPublicationOutgoingRequest.LocationFetchReaderDocuments.Companion.invoke(
    publicationId: Int,
    location: SimpleLocatorData,
) = ReaderPublicationOutgoingRequest.LocationFetchReaderDocuments(publicationId, locator = location)

/**
 * Same shape as LocationCollapseToEnd, but a different request type.
 */
internal operator fun ReaderPublicationOutgoingRequest.LocationCollapseToStart.Companion.invoke(
    publicationId: Int,
    location: SimpleLocatorData,
) = ReaderPublicationOutgoingRequest.LocationCollapseToStart(publicationId, locator = location)

/**
 * Same shape as LocationCollapseToStart, but a different request type.
 */
internal operator fun ReaderPublicationOutgoingRequest.LocationCollapseToEnd.Companion.invoke(
    publicationId: Int,
    location: SimpleLocatorData,
) = ReaderPublicationOutgoingRequest.LocationCollapseToEnd(publicationId, locator = location)

/**
 * locationA is sent as locator and locationB as otherLocator, the same mapping as the other
 * comparisons.
 */
internal operator fun ReaderPublicationOutgoingRequest.LocationEquals.Companion.invoke(
    publicationId: Int,
    locationA: SimpleLocatorData,
    locationB: SimpleLocatorData,
) = ReaderPublicationOutgoingRequest.LocationEquals(publicationId, locator = locationA, otherLocator = locationB)

/**
 * Which location is tested against the other follows the argument order: locationA is sent as
 * locator, locationB as otherLocator.
 */
internal operator fun ReaderPublicationOutgoingRequest.LocationContains.Companion.invoke(
    publicationId: Int,
    locationA: SimpleLocatorData,
    locationB: SimpleLocatorData,
) = ReaderPublicationOutgoingRequest.LocationContains(publicationId, locator = locationA, otherLocator = locationB)

/**
 * Same two-locator mapping as LocationContains.
 */
internal operator fun ReaderPublicationOutgoingRequest.LocationIntersects.Companion.invoke(
    publicationId: Int,
    locationA: SimpleLocatorData,
    locationB: SimpleLocatorData,
) = ReaderPublicationOutgoingRequest.LocationIntersects(publicationId, locator = locationA, otherLocator = locationB)

/**
 * locationA is sent as locator and locationB as otherLocator, so swapping them sends the opposite
 * comparison.
 */
internal operator fun ReaderPublicationOutgoingRequest.LocationIsAfter.Companion.invoke(
    publicationId: Int,
    locationA: SimpleLocatorData,
    locationB: SimpleLocatorData,
) = ReaderPublicationOutgoingRequest.LocationIsAfter(publicationId, locator = locationA, otherLocator = locationB)

/**
 * Same argument order as LocationIsAfter.
 */
internal operator fun ReaderPublicationOutgoingRequest.LocationIsBefore.Companion.invoke(
    publicationId: Int,
    locationA: SimpleLocatorData,
    locationB: SimpleLocatorData,
) = ReaderPublicationOutgoingRequest.LocationIsBefore(publicationId, locator = locationA, otherLocator = locationB)

/**
 * timelineId is passed positionally as the first constructor argument, and readerPublicationIndex
 * becomes publicationId. For example, (7, 2, [0, 1, 3], null) requests timeline 7 over documents
 * 0, 1 and 3 of publication 2. A null options value is forwarded as null.
 */
internal operator fun ReaderPublicationOutgoingRequest.CreateEpubContentPositionTimeline.Companion.invoke(
    timelineId: Int,
    readerPublicationIndex: Int,
    linearReaderDocumentIndexes: List<Int>,
    options: EpubContentPositionTimelineOptions?,
) = ReaderPublicationOutgoingRequest.CreateEpubContentPositionTimeline(
    timelineId,
    publicationId = readerPublicationIndex,
    readerDocumentIndexes = linearReaderDocumentIndexes,
    options = options,
)

/**
 * Unlike the content-position builder, the id is sent as syncMediaTimelineId and options as
 * defaultAudioRendererOptions.
 */
internal operator fun ReaderPublicationOutgoingRequest.CreateEpubSyncMediaTimeline.Companion.invoke(
    timelineId: Int,
    readerPublicationIndex: Int,
    linearReaderDocumentIndexes: List<Int>,
    options: SyncMediaAudioRendererOptions?,
) = ReaderPublicationOutgoingRequest.CreateEpubSyncMediaTimeline(
    syncMediaTimelineId = timelineId,
    publicationId = readerPublicationIndex,
    readerDocumentIndexes = linearReaderDocumentIndexes,
    defaultAudioRendererOptions = options,
)

/**
 * Takes no options at all; only the id, the publication and the document indexes are sent.
 */
internal operator fun ReaderPublicationOutgoingRequest.CreatePdfContentPositionTimeline.Companion.invoke(
    timelineId: Int,
    readerPublicationIndex: Int,
    linearReaderDocumentIndexes: List<Int>,
) = ReaderPublicationOutgoingRequest.CreatePdfContentPositionTimeline(
    timelineId,
    publicationId = readerPublicationIndex,
    readerDocumentIndexes = linearReaderDocumentIndexes,
)
