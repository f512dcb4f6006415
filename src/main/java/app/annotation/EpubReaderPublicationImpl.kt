/*
 * EPUB-specific reader publication that passes timeline creation, locator lookup, option changes
 * and resource fetches to the reader publication channel. It wraps the channel's replies in
 * ContentTimeline, ChannelSyncMediaTimeline and ContentLocationImpl objects. Each callback-style
 * method hands its suspend counterpart to convertToCallbacks, with this object as the coroutine
 * scope, so both styles share one code path. Timeline requests take a fresh id from IdCounter and
 * await the channel. They then remove the channel callback for that id before mapping the outcome
 * into a TelnetroResult. Resource bytes come from the resourceProvider on the IO dispatcher when
 * one is supplied, and from the base class otherwise.
 */
package app.annotation

import android.net.Uri
import app.epub.resource.convertToCallbacks
import app.nativebridge.channel.ContentPositionTimelineChannel
import app.nativebridge.channel.ReaderPublicationChannel
import app.nativebridge.channel.SyncMediaTimelineChannel
import app.nativebridge.channel.TtsChannel
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.ResourceProvider
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationOutgoingNotification
import com.telnetro.readingsystem.base.ContentLocation
import com.telnetro.readingsystem.base.ContentPositionTimeline
import com.telnetro.readingsystem.base.EncryptionMethod
import com.telnetro.readingsystem.base.EpubPublicationMetadata
import com.telnetro.readingsystem.base.EpubReaderPublication
import com.telnetro.readingsystem.base.MediaOverlaySyncMediaTimelineConfiguration
import com.telnetro.readingsystem.base.ReaderDocument
import com.telnetro.readingsystem.base.SyncMediaTimeline
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.InvalidReaderPublicationException
import com.telnetro.readingsystem.exception.toTelnetroException
import com.telnetro.readingsystem.formatadapter.epub.EpubContentPositionTimelineOptions
import com.telnetro.readingsystem.formatadapter.epub.EpubReaderPublicationOptions
import app.util.IdCounter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import epub.EpubPublicationData

/**
 * Most constructor arguments are forwarded to ReaderPublicationImpl; resourceProvider and
 * ioDispatcher are used only by fetchResourceData here.
 */
internal class EpubReaderPublicationImpl(
    response: PublicationLoadedResponse,
    options: EpubReaderPublicationOptions,
    encryptionMethods: List<EncryptionMethod> = listOf(),
    readerPublicationChannel: ReaderPublicationChannel,
    engine: ReadingSystemEngineImpl,
    syncMediaChannel: SyncMediaTimelineChannel,
    ttsChannel: TtsChannel,
    contentPositionTimelineChannel: ContentPositionTimelineChannel,
    override val resourceProvider: ResourceProvider? = null,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ReaderPublicationImpl(response, readerPublicationChannel, ttsChannel, syncMediaChannel, engine, contentPositionTimelineChannel),
    EpubReaderPublication {

    /**
     * associateBy keeps the last method for a repeated name, so two methods sharing a name leave
     * only the later one in the map.
     */
    internal val encryptionMethodsByName = encryptionMethods.associateBy { it.getName() }

    /**
     * Null when the loaded publication data is not EpubPublicationData or carries no cover URL.
     */
    private val coverImageUrlValue: String? = (response.publicationData as? EpubPublicationData)?.coverImageUrl

    override fun getCoverImageUrl(): String? = coverImageUrlValue

    /**
     * The cast runs during construction, so metadata of another type throws ClassCastException
     * there.
     */
    override val sourcePublicationMetadata: EpubPublicationMetadata =
        sourcePublication.metadata as EpubPublicationMetadata

    /**
     * Every assignment, even one equal to the current value, stores the options and sends a
     * SetEpubOptions notification.
     */
    override var options: EpubReaderPublicationOptions = options
        set(value) {
            var options = value
            // The publication's own defaultLocatorUrl always wins. A value carrying a different
            // URL is copied with the existing URL before it is stored and sent.
            if (value.defaultLocatorUrl != this.defaultLocatorUrl) {
                options = value.copy(defaultLocatorUrl = this.defaultLocatorUrl)
            }
            field = options

            // The adjusted options are sent, not the raw value, so the channel and the field hold
            // the same defaultLocatorUrl.
            readerPublicationChannel.sendMessage(
                ReaderPublicationOutgoingNotification.SetEpubOptions(publicationId, options)
            )
        }

    override fun createContentPositionTimeline(
        readerDocuments: List<ReaderDocument>,
        options: EpubContentPositionTimelineOptions,
        onSuccess: (ContentPositionTimeline) -> Unit,
        onError: (TelnetroException) -> Unit,
        progressCallback: (Double) -> Unit,
    ) {
        // The suspend overload below does the work, and convertToCallbacks delivers its
        // TelnetroResult to onSuccess or onError.
        convertToCallbacks(
            coroutineScope = this,
            job = { createContentPositionTimeline(readerDocuments, options, progressCallback) },
            onSuccess = onSuccess,
            onError = onError,
        )
    }

    override suspend fun createContentPositionTimeline(
        readerDocuments: List<ReaderDocument>,
        options: EpubContentPositionTimelineOptions,
        progressCallback: (Double) -> Unit,
    ): TelnetroResult<ContentPositionTimeline> {
        // The same id keys the channel's progress callback and becomes the timeline's id. The
        // post-increment gives each request its own number from the shared counter.
        val id = IdCounter.nextId++

        val result = try {
            // Only spine indices cross the channel. The ReaderDocument objects are kept so they
            // can be attached to the resulting timeline.
            val readerDocumentIndices = readerDocuments.map { it.indexInSpine }
            val contentPositionTimelineData =
                readerPublicationChannel.createEpubContentPositionTimeline(id, publicationId, ArrayList(readerDocumentIndices), options, progressCallback)
            TelnetroResult.Success(contentPositionTimelineData)
        } catch (exception: Throwable) {
            TelnetroResult.Error(exception.toTelnetroException())
        }

        // This runs after both success and failure, releasing whatever the channel registered
        // under this id, including the progress callback.
        readerPublicationChannel.removeCallback(id)

        // On success the length, serialized data and unit from the channel are combined with the
        // caller's documents. The content position channel is also attached, so later timeline
        // queries go through it.
        return when (result) {
            is TelnetroResult.Success -> TelnetroResult.Success(
                ContentTimeline(
                    timelineId = id,
                    length = result.data.timelineLength,
                    readerDocuments = readerDocuments,
                    serializedData = result.data.serializedData,
                    unit = result.data.unit,
                    channel = contentPositionTimelineChannel,
                )
            )

            is TelnetroResult.Error -> TelnetroResult.Error(result.exception)
        }
    }

    override fun createMediaOverlaySyncMediaTimeline(
        readerDocuments: List<ReaderDocument>,
        configuration: MediaOverlaySyncMediaTimelineConfiguration,
        onSuccess: (SyncMediaTimeline) -> Unit,
        onError: (TelnetroException) -> Unit,
        progressCallback: (Double) -> Unit,
    ) {
        convertToCallbacks(
            coroutineScope = this,
            job = { createMediaOverlaySyncMediaTimeline(readerDocuments, configuration, progressCallback) },
            onSuccess = onSuccess,
            onError = onError,
        )
    }

    /**
     * Same as the overload above, with a default-constructed configuration.
     */
    override fun createMediaOverlaySyncMediaTimeline(
        readerDocuments: List<ReaderDocument>,
        onSuccess: (SyncMediaTimeline) -> Unit,
        onError: (TelnetroException) -> Unit,
        progressCallback: (Double) -> Unit,
    ) {
        this.createMediaOverlaySyncMediaTimeline(
            readerDocuments = readerDocuments,
            configuration = MediaOverlaySyncMediaTimelineConfiguration(),
            onSuccess = onSuccess,
            onError = onError,
            progressCallback = progressCallback,
        )
    }

    /**
     * Suspend form of the default-configuration variant; it delegates to the full overload.
     */
    override suspend fun createMediaOverlaySyncMediaTimeline(
        readerDocuments: List<ReaderDocument>,
        progressCallback: (Double) -> Unit,
    ): TelnetroResult<SyncMediaTimeline> {
        return this.createMediaOverlaySyncMediaTimeline(
            readerDocuments = readerDocuments,
            configuration = MediaOverlaySyncMediaTimelineConfiguration(),
            progressCallback = progressCallback,
        )
    }

    override suspend fun createMediaOverlaySyncMediaTimeline(
        readerDocuments: List<ReaderDocument>,
        configuration: MediaOverlaySyncMediaTimelineConfiguration,
        progressCallback: (Double) -> Unit,
    ): TelnetroResult<SyncMediaTimeline> {
        // Every document must belong to this publication. The first foreign one returns
        // InvalidReaderPublicationException before any id is taken or message sent. An empty list
        // passes and sends an empty index list.
        val readerDocumentNumbers: MutableList<Int> = mutableListOf()
        for (readerDocument in readerDocuments) {
            if (readerDocument.readerPublication == this) {
                readerDocumentNumbers.add(readerDocument.indexInSpine)
            } else {
                return TelnetroResult.Error(InvalidReaderPublicationException())
            }
        }

        // The id is drawn only after validation, so rejected requests consume no counter value.
        val id = IdCounter.nextId++

        val result = try {
            val syncMediaTimelineData =
                readerPublicationChannel.createEpubSyncMediaTimeline(id, publicationId, ArrayList(readerDocumentNumbers), configuration, progressCallback)
            TelnetroResult.Success(syncMediaTimelineData)
        } catch (exception: Throwable) {
            TelnetroResult.Error(exception.toTelnetroException())
        }

        // As with content timelines, the callback for this id is removed whatever the outcome.
        readerPublicationChannel.removeCallback(id)

        // The timeline keeps the request id and the sync media channel, so later playback calls
        // and destroySyncMediaTimeline can refer back to it.
        return when (result) {
            is TelnetroResult.Success -> TelnetroResult.Success(
                ChannelSyncMediaTimeline(id, result.data.syncMediaTimelineData, syncMediaChannel)
            )

            is TelnetroResult.Error -> TelnetroResult.Error(result.exception)
        }
    }

    /**
     * Only timelines produced by createMediaOverlaySyncMediaTimeline are accepted; any other
     * SyncMediaTimeline implementation throws IllegalArgumentException.
     */
    override fun destroySyncMediaTimeline(timeline: SyncMediaTimeline) {
        val channelSyncMediaTimeline = timeline as? ChannelSyncMediaTimeline
            ?: throw IllegalArgumentException("This timeline was not created using the ReadingSystem")

        // Destruction is only a notification carrying the timeline's index; no reply is awaited.
        readerPublicationChannel.sendMessage(
            ReaderPublicationOutgoingNotification.DestroySyncMediaTimeline(channelSyncMediaTimeline.index)
        )
    }

    override fun fetchContentLocationFromHref(
        href: String,
        fragment: String?,
        onSuccess: (ContentLocation) -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        // Callback wrapper over the suspend lookup below.
        convertToCallbacks(
            coroutineScope = this,
            job = { fetchContentLocationFromHref(href, fragment) },
            onSuccess = onSuccess,
            onError = onError,
        )
    }

    override suspend fun fetchContentLocationFromHref(
        href: String,
        fragment: String?,
    ): TelnetroResult<ContentLocation> {
        // Channel failures of any kind become a TelnetroResult.Error instead of propagating.
        val result = try {
            TelnetroResult.Success(
                readerPublicationChannel.fetchLocatorFromHref(publicationId, href, fragment)
            )
        } catch (throwable: Throwable) {
            TelnetroResult.Error(throwable.toTelnetroException())
        }

        // A successful locator is bound to this publication and its channel, so the returned
        // ContentLocation can make further requests through them.
        return when (result) {
            is TelnetroResult.Success -> TelnetroResult.Success(
                ContentLocationImpl(
                    locator = result.data.result,
                    channel = readerPublicationChannel,
                    publication = this,
                )
            )

            is TelnetroResult.Error -> TelnetroResult.Error(result.exception)
        }
    }

    /**
     * Callback wrapper over the suspend fetch below.
     */
    override fun fetchResourceData(
        resourceUrl: String,
        onSuccess: (ByteArray) -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        convertToCallbacks(
            coroutineScope = this,
            job = { fetchResourceData(resourceUrl) },
            onSuccess = onSuccess,
            onError = onError,
        )
    }

    override suspend fun fetchResourceData(
        resourceUrl: String
    ): TelnetroResult<ByteArray> {
        // The local copy lets the null check smart-cast the property for the rest of the method.
        val resourceProvider = resourceProvider
        if (resourceProvider == null) {
            return super.fetchResourceData(resourceUrl)
        }

        // For a URL whose path is /a/b/OEBPS/text/ch1.xhtml, the segments a and b are dropped,
        // giving OEBPS/text/ch1.xhtml.
        return try {
            // The resource path is the URL path without its first two segments.
            val path = Uri.parse(resourceUrl).pathSegments.drop(2).joinToString("/")
            TelnetroResult.Success(
                withContext(ioDispatcher) {
                    // The provider read happens on ioDispatcher, so blocking I/O stays off the
                    // caller's dispatcher.
                    resourceProvider.fetch(path).asBytes()
                }
            )
        } catch (exception: Exception) {
            // Only Exception is caught here, so an Error thrown by the provider propagates instead
            // of becoming a result.
            TelnetroResult.Error(exception.toTelnetroException())
        }
    }
}
