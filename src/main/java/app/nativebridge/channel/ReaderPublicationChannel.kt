/*
 * Forwards reader-publication operations to the native side of the bridge and turns the replies
 * into plain values. Nearly every suspend method builds an outgoing request for a publication,
 * sends it through NativeBridgeImpl under this channel's id, awaits the reply, casts it to the
 * matching incoming response type and returns one field from it. Resource reading is streamed: a
 * start request returns the first Base64 part, a stream id and a done flag, and further next-part
 * requests follow until done is set, with every part decoded on the IO dispatcher and appended to
 * one byte buffer. Each timeline-creation method stores its callback in pendingCallbacks under the
 * timeline id before sending, so the callback is already present while the request is awaited;
 * removeCallback takes it out again. decryptResource is the one synchronous path: it looks the
 * publication up in the engine state and decrypts the Base64 payload locally, throwing
 * DecryptionFailException when any step yields nothing.
 */
package app.nativebridge.channel

import app.bridge.MessageSenderProvider
import app.annotation.EpubReaderPublicationImpl
import app.annotation.ReadingSystemEngineImpl
import app.bridge.NativeBridgeImpl
import app.locator.SimpleLocatorData
import com.telnetro.readingsystem.base.ContentTransformOptions
import com.telnetro.readingsystem.base.RendererOptions
import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationIncomingRequest
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationIncomingResponse
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationOutgoingRequest
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationOutgoingResponse
import com.telnetro.readingsystem.base.FetchNavigationItemReferencesOptions
import com.telnetro.readingsystem.base.FetchNavigationItemReferencesResultData
import com.telnetro.readingsystem.base.MediaOverlaySyncMediaTimelineConfiguration
import com.telnetro.readingsystem.base.ReaderPublicationNavigationData
import com.telnetro.readingsystem.exception.DecryptionFailException
import com.telnetro.readingsystem.formatadapter.epub.EpubContentPositionTimelineOptions
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher passed in is used only to decode Base64 parts and write them into the output
 * buffer; the bridge calls themselves run in the caller's context.
 */
class ReaderPublicationChannel(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : NativeBridgeChannel(), CoroutineScope {
    /** The bridge the requests go out on, as requireBridgeInput returns it. */
    private fun getBridge(): MessageSenderProvider = requireBridgeInput()

    /**
     * Passed as the channel argument of every sendRequest in this class, which ties each outgoing
     * request to the reader-publication channel.
     */
    override val channelId = NativeBridgeChannelId.READER_PUBLICATION

    /**
     * With a SupervisorJob, a failing child coroutine does not cancel this scope or its other
     * children.
     */
    private val scopeContext = kotlinx.coroutines.SupervisorJob()

    /**
     * The getter rebuilds the context on each access, but it always combines the Main dispatcher
     * with the same job, so coroutines launched in this scope share one parent.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + scopeContext

    /**
     * Keyed by timeline id. A second timeline created with an id already in the map replaces the
     * earlier callback, and entries stay until removeCallback is called for that id.
     */
    private val pendingCallbacks = mutableMapOf<Int, Function1<*, Unit>>()

    /** The same callbacks, which the timelines' create-progress notifications are handed to. */
    val timelineProgressCallbacks: Map<Int, Function1<*, Unit>> get() = pendingCallbacks

    /**
     * decryptResource reads this through a cast to ReadingSystemEngineImpl. A null value leads to
     * DecryptionFailException, while a non-null value of another type makes the cast throw
     * ClassCastException.
     */
    var publication: PdfPublicationHost? = null

    /**
     * Returns the same value as the channelId property.
     */
    fun channelId(): NativeBridgeChannelId {
        return channelId
    }

    @Throws(DecryptionFailException::class)
    fun decryptResource(
        request: ReaderPublicationIncomingRequest
    ): ReaderPublicationOutgoingResponse.DecryptResource {
        // Only the DecryptResource subtype is accepted; any other incoming request ends here with
        // NoWhenBranchMatchedException instead of a decryption error.
        val message =
            request as? ReaderPublicationIncomingRequest.DecryptResource ?: throw NoWhenBranchMatchedException()
        // The lookup is null-safe at each step: a missing engine state, no reader publication
        // under that id, or a publication that is not an EpubReaderPublicationImpl all leave
        // publication null.
        val publication = (publication as ReadingSystemEngineImpl?)?.engineState?.readerPublications?.get(
            message.publicationId,
        ) as? EpubReaderPublicationImpl

        val base64 = if (publication != null) {
            // An encryption method name the publication does not know yields null here, and that
            // null carries through to the failure check below.
            val encryptionMethod = publication.encryptionMethodsByName[message.encryptionMethodName]
            // The payload is decoded without line wrapping, decrypted using the resource metadata
            // and XML encryption info, and the result is re-encoded the same way, so both
            // directions use NO_WRAP Base64.
            val data = encryptionMethod?.decrypt(
                android.util.Base64.decode(message.base64, android.util.Base64.NO_WRAP),
                message.resourceMetadata,
                message.xmlEncryptionInfo,
            )

            data?.let { android.util.Base64.encodeToString(it, android.util.Base64.NO_WRAP) }
        } else {
            null
        }

        // All of these cases end at this one point and throw the same exception: no publication,
        // an unknown encryption method, or a null decrypt result.
        if (base64 == null) {
            throw DecryptionFailException()
        }

        return ReaderPublicationOutgoingResponse.DecryptResource(base64 = base64)
    }

    suspend fun readResourceBytes(
        readerId: Int,
        href: String,
    ): ByteArray {
        // The start request names the resource by publication id and href. If the reply is not a
        // ResourceStreamStart, the cast throws.
        val response = (getBridge() as NativeBridgeImpl).sendRequest(
            ReaderPublicationOutgoingRequest.ResourceStreamStart(
                publicationId = readerId,
                href = href,
            ),
            channelId,
        ).await() as ReaderPublicationIncomingResponse.ResourceStreamStart

        // One in-memory buffer collects the start part and every following part in the order they
        // arrive.
        val outputStream = java.io.ByteArrayOutputStream()

        // Write the first part on the IO dispatcher
        withContext(ioDispatcher) {
            // A start reply without Base64 data writes nothing, but the stream may still continue
            // below if done is false.
            response.base64?.let {
                outputStream.write(android.util.Base64.decode(it, android.util.Base64.NO_WRAP))
            }
        }

        // Fetch and write the remaining parts of the stream
        if (!response.done) prepareOutputStreamAsync(response.streamId, outputStream)

        // The whole resource is returned as one array, so memory use grows with the resource size.
        return outputStream.toByteArray()
    }

    /**
     * Removing an id that is not in the map changes nothing.
     */
    fun removeCallback(callbackId: Int) {
        pendingCallbacks.remove(callbackId)
    }

    suspend fun fetchPublicationNavigation(readerId: Int): ReaderPublicationNavigationData {
        val response = (getBridge() as NativeBridgeImpl).sendRequest(
            ReaderPublicationOutgoingRequest.Navigation(
                publicationId = readerId,
            ),
            channelId,
        ).await() as ReaderPublicationIncomingResponse.Navigation

        return response.publicationNavigation
    }

    /**
     * Unlike the other lookups, this returns the whole response instead of a single field.
     * baseHref may be null and is sent under the name baseUrl.
     */
    suspend fun fetchLocatorFromHref(
        readerId: Int,
        href: String,
        baseHref: String?,
    ): ReaderPublicationIncomingResponse.EpubFetchLocatorFromHref {
        return (getBridge() as NativeBridgeImpl).sendRequest(
            ReaderPublicationOutgoingRequest.EpubFetchLocatorFromHref(
                publicationId = readerId,
                href = href,
                baseUrl = baseHref,
            ),
            channelId,
        ).await() as ReaderPublicationIncomingResponse.EpubFetchLocatorFromHref
    }

    suspend fun locationCreateRangeTo(
        readerId: Int,
        thisLocation: SimpleLocatorData,
        otherLocation: SimpleLocatorData,
    ): SimpleLocatorData {
        val response = (getBridge() as NativeBridgeImpl).sendRequest(
            ReaderPublicationOutgoingRequest.LocationCreateRange(
                publicationId = readerId,
                thisLocation = thisLocation,
                otherLocation = otherLocation,
            ),
            channelId,
        ).await() as ReaderPublicationIncomingResponse.LocationCreateRange

        return response.result
    }

    suspend fun fetchNavigationItemReferences(
        readerId: Int,
        location: SimpleLocatorData,
        options: FetchNavigationItemReferencesOptions,
    ): FetchNavigationItemReferencesResultData {
        val response = (getBridge() as NativeBridgeImpl).sendRequest(
            ReaderPublicationOutgoingRequest.FetchNavigationItemReferences(
                publicationId = readerId,
                location = location,
                options = options,
            ),
            channelId,
        ).await() as ReaderPublicationIncomingResponse.FetchNavigationItemReferences

        return response.result
    }

    suspend fun locationTextContent(
        readerId: Int,
        location: SimpleLocatorData,
    ): String {
        val response = (getBridge() as NativeBridgeImpl).sendRequest(
            ReaderPublicationOutgoingRequest.LocationTextContent(
                publicationId = readerId,
                location = location,
            ),
            channelId,
        ).await() as ReaderPublicationIncomingResponse.LocationTextContent

        return response.result
    }

    /**
     * characterCount is forwarded unchanged; this method does no check on its range.
     */
    suspend fun locationTextContentBefore(
        readerId: Int,
        location: SimpleLocatorData,
        characterCount: Int,
    ): String {
        val response = (getBridge() as NativeBridgeImpl).sendRequest(
            ReaderPublicationOutgoingRequest.LocationTextContentBefore(
                publicationId = readerId,
                location = location,
                characterCount = characterCount,
            ),
            channelId,
        ).await() as ReaderPublicationIncomingResponse.LocationTextContentBefore

        return response.result
    }

    suspend fun locationTextContentAfter(
        readerId: Int,
        location: SimpleLocatorData,
        characterCount: Int,
    ): String {
        val response = (getBridge() as NativeBridgeImpl).sendRequest(
            ReaderPublicationOutgoingRequest.LocationTextContentAfter(
                publicationId = readerId,
                location = location,
                characterCount = characterCount,
            ),
            channelId,
        ).await() as ReaderPublicationIncomingResponse.LocationTextContentAfter

        return response.result
    }

    /**
     * The result is a list of reader document indexes for the location, taken as the reply gives
     * it.
     */
    suspend fun locationFetchReaderDocuments(
        readerId: Int,
        location: SimpleLocatorData,
    ): List<Int> {
        val response = (getBridge() as NativeBridgeImpl).sendRequest(
            ReaderPublicationOutgoingRequest.LocationFetchReaderDocuments(
                publicationId = readerId,
                location = location,
            ),
            channelId,
        ).await() as ReaderPublicationIncomingResponse.LocationFetchReaderDocuments

        return response.readerDocumentIndexes
    }

    /**
     * locationA and locationB are sent in the order given. This matters for the contains, after
     * and before queries below, where swapping them asks a different question.
     */
    suspend fun locationEquals(
        readerId: Int,
        locationA: SimpleLocatorData,
        locationB: SimpleLocatorData,
    ): Boolean {
        val response = (getBridge() as NativeBridgeImpl).sendRequest(
            ReaderPublicationOutgoingRequest.LocationEquals(
                publicationId = readerId,
                locationA = locationA,
                locationB = locationB,
            ),
            channelId,
        ).await() as ReaderPublicationIncomingResponse.LocationEquals

        return response.result
    }

    suspend fun locationContains(
        readerId: Int,
        locationA: SimpleLocatorData,
        locationB: SimpleLocatorData,
    ): Boolean {
        val response = (getBridge() as NativeBridgeImpl).sendRequest(
            ReaderPublicationOutgoingRequest.LocationContains(
                publicationId = readerId,
                locationA = locationA,
                locationB = locationB,
            ),
            channelId,
        ).await() as ReaderPublicationIncomingResponse.LocationContains

        return response.result
    }

    suspend fun locationIntersects(
        readerId: Int,
        locationA: SimpleLocatorData,
        locationB: SimpleLocatorData,
    ): Boolean {
        val response = (getBridge() as NativeBridgeImpl).sendRequest(
            ReaderPublicationOutgoingRequest.LocationIntersects(
                publicationId = readerId,
                locationA = locationA,
                locationB = locationB,
            ),
            channelId,
        ).await() as ReaderPublicationIncomingResponse.LocationIntersects

        return response.result
    }

    suspend fun locationIsAfter(
        readerId: Int,
        locationA: SimpleLocatorData,
        locationB: SimpleLocatorData,
    ): Boolean {
        val response = (getBridge() as NativeBridgeImpl).sendRequest(
            ReaderPublicationOutgoingRequest.LocationIsAfter(
                publicationId = readerId,
                locationA = locationA,
                locationB = locationB,
            ),
            channelId,
        ).await() as ReaderPublicationIncomingResponse.LocationIsAfter

        return response.result
    }

    suspend fun locationIsBefore(
        readerId: Int,
        locationA: SimpleLocatorData,
        locationB: SimpleLocatorData,
    ): Boolean {
        val response = (getBridge() as NativeBridgeImpl).sendRequest(
            ReaderPublicationOutgoingRequest.LocationIsBefore(
                publicationId = readerId,
                locationA = locationA,
                locationB = locationB,
            ),
            channelId,
        ).await() as ReaderPublicationIncomingResponse.LocationIsBefore

        return response.result
    }

    suspend fun collapseToStart(
        readerId: Int,
        location: SimpleLocatorData,
    ): SimpleLocatorData {
        val response = (getBridge() as NativeBridgeImpl).sendRequest(
            ReaderPublicationOutgoingRequest.LocationCollapseToStart(
                publicationId = readerId,
                location = location,
            ),
            channelId,
        ).await() as ReaderPublicationIncomingResponse.LocationCollapseToStart

        return response.result
    }

    suspend fun collapseToEnd(
        readerId: Int,
        location: SimpleLocatorData,
    ): SimpleLocatorData {
        val response = (getBridge() as NativeBridgeImpl).sendRequest(
            ReaderPublicationOutgoingRequest.LocationCollapseToEnd(
                publicationId = readerId,
                location = location,
            ),
            channelId,
        ).await() as ReaderPublicationIncomingResponse.LocationCollapseToEnd

        return response.result
    }

    // Streams

    private suspend fun fetchNextStreamPartAsync(
        streamId: Int,
    ): ReaderPublicationIncomingResponse.ResourceStreamNext {
        val response = (getBridge() as NativeBridgeImpl).sendRequest(
            ReaderPublicationOutgoingRequest.ResourceStreamNext(
                streamId = streamId,
            ),
            channelId,
        ).await()

        return response as ReaderPublicationIncomingResponse.ResourceStreamNext
    }

    private suspend fun prepareOutputStreamAsync(
        streamId: Int,
        outputStream: java.io.ByteArrayOutputStream,
    ) {
        // Each pass makes one round trip. For example, if the start reply has done false, the next
        // two parts return done false and then done true, so two next requests are sent and both
        // parts are appended after the start part.
        while (true) {
            val response = fetchNextStreamPartAsync(streamId)

            // Each part is decoded and written on the IO dispatcher
            withContext(ioDispatcher) {
                val base64 = response.base64
                if (base64 != null) {
                    val partBytes = android.util.Base64.decode(
                        base64,
                        android.util.Base64.NO_WRAP,
                    )

                    outputStream.write(partBytes)
                }
            }

            // done is checked only after the part is written, so data carried in the final part is
            // kept. A part with null Base64 data is skipped but still ends the loop if done is
            // set.
            if (response.done) {
                break
            }
        }
    }

    // Timelines

    suspend fun createEpubContentPositionTimeline(
        timelineId: Int,
        readerPublicationIndex: Int,
        linearReaderDocumentIndexes: kotlin.collections.ArrayList<Int>,
        options: EpubContentPositionTimelineOptions,
        callback: Function1<*, Unit>,
    ): ReaderPublicationIncomingResponse.CreateEpubContentPositionTimeline {
        // The callback is stored before the request goes out, and it stays stored even if the
        // request or the cast fails.
        pendingCallbacks[timelineId] = callback

        val response = (getBridge() as NativeBridgeImpl).sendRequest(
            ReaderPublicationOutgoingRequest.CreateEpubContentPositionTimeline(
                timelineId = timelineId,
                readerPublicationIndex = readerPublicationIndex,
                linearReaderDocumentIndexes = linearReaderDocumentIndexes,
                options = options,
            ),
            channelId,
        ).await() as ReaderPublicationIncomingResponse.CreateEpubContentPositionTimeline

        return response
    }

    suspend fun createEpubSyncMediaTimeline(
        timelineId: Int,
        readerPublicationIndex: Int,
        linearReaderDocumentIndexes: kotlin.collections.ArrayList<Int>,
        configuration: MediaOverlaySyncMediaTimelineConfiguration,
        callback: Function1<*, Unit>,
    ): ReaderPublicationIncomingResponse.CreateEpubSyncMediaTimeline {
        pendingCallbacks[timelineId] = callback

        // Only the audio renderer options from the configuration are sent; the rest of the
        // configuration is not part of the request.
        val response = (getBridge() as NativeBridgeImpl).sendRequest(
            ReaderPublicationOutgoingRequest.CreateEpubSyncMediaTimeline(
                timelineId = timelineId,
                readerPublicationIndex = readerPublicationIndex,
                linearReaderDocumentIndexes = linearReaderDocumentIndexes,
                options = configuration.audioRendererOptions,
            ),
            channelId,
        ).await() as ReaderPublicationIncomingResponse.CreateEpubSyncMediaTimeline

        return response
    }

    suspend fun createTtsSyncMediaTimeline(
        timelineId: Int,
        readerPublicationIndex: Int,
        linearReaderDocumentIndexes: List<Int>,
        initialPlaybackRateLevel: Int?,
        ttsOption: Int,
        initialTranscriptionOptions: RendererOptions,
        initialCharacterMapOptions: ContentTransformOptions,
        callback: (Double) -> Unit,
    ): ReaderPublicationIncomingResponse.CreateTtsSyncMediaTimeline {
        // The callback is typed as taking a Double but is stored in the same untyped map as the
        // other timeline callbacks.
        pendingCallbacks[timelineId] = callback

        // The arguments are positional, so their order must match the request's constructor:
        // ttsOption is passed before initialPlaybackRateLevel, the reverse of this function's
        // parameter order.
        val response = (getBridge() as NativeBridgeImpl).sendRequest(
            ReaderPublicationOutgoingRequest.CreateTtsSyncMediaTimeline(
                timelineId,
                readerPublicationIndex,
                linearReaderDocumentIndexes,
                ttsOption,
                initialPlaybackRateLevel,
                initialTranscriptionOptions,
                initialCharacterMapOptions,
            ),
            channelId,
        ).await() as ReaderPublicationIncomingResponse.CreateTtsSyncMediaTimeline

        return response
    }

    suspend fun createPdfContentPositionTimeline(
        timelineId: Int,
        readerPublicationIndex: Int,
        linearReaderDocumentIndexes: kotlin.collections.ArrayList<Int>,
        callback: Function1<*, Unit>,
    ): ReaderPublicationIncomingResponse.CreatePdfContentPositionTimeline {
        pendingCallbacks[timelineId] = callback

        // The PDF timeline request carries no options, only the timeline id, the publication index
        // and the linear document indexes.
        val response = (getBridge() as NativeBridgeImpl).sendRequest(
            ReaderPublicationOutgoingRequest.CreatePdfContentPositionTimeline(
                timelineId = timelineId,
                readerPublicationIndex = readerPublicationIndex,
                linearReaderDocumentIndexes = linearReaderDocumentIndexes,
            ),
            channelId,
        ).await() as ReaderPublicationIncomingResponse.CreatePdfContentPositionTimeline

        return response
    }
}
