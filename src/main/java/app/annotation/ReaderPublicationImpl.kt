/*
 * Wraps a loaded-publication response as a ReaderPublication. Spine, sync formats, content units
 * and default locator are copied from the response once, at construction. Resource, navigation and
 * TTS requests go to the publication channel, keyed by publicationId. Each callback method runs
 * its suspend counterpart through convertToCallbacks on this scope. Each suspend method turns any
 * thrown error into a TelnetroResult.Error. TTS timeline creation checks document ownership, then
 * registers the synthesizer, builds the timeline and initialises the synthesizer, in that order.
 * It removes the callback under the timeline id on both success and failure.
 */
package app.annotation

import app.epub.resource.convertToCallbacks
import app.nativebridge.channel.ContentPositionTimelineChannel
import app.nativebridge.channel.ReaderPublicationChannel
import app.nativebridge.channel.SyncMediaTimelineChannel
import app.nativebridge.channel.TtsChannel
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.ContentLocation
import com.telnetro.readingsystem.base.ContentPositionTimelineUnit
import com.telnetro.readingsystem.base.ReaderDocument
import com.telnetro.readingsystem.base.ReaderPublication
import com.telnetro.readingsystem.base.ReaderPublicationNavigationData
import com.telnetro.readingsystem.base.ReadingSystemEngine
import com.telnetro.readingsystem.base.SyncMediaFormat
import com.telnetro.readingsystem.base.SyncMediaTimeline
import com.telnetro.readingsystem.base.TtsSyncMediaTimelineConfiguration
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.InvalidReaderPublicationException
import com.telnetro.readingsystem.exception.toTelnetroException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.locator.SimpleLocatorData
import app.util.IdCounter
import kotlin.coroutines.CoroutineContext

internal open class ReaderPublicationImpl(
    response: PublicationLoadedResponse,
    readerPublicationChannel: ReaderPublicationChannel,
    private val ttsChannel: TtsChannel,
    internal val syncMediaChannel: SyncMediaTimelineChannel,
    engine: ReadingSystemEngine,
    internal val contentPositionTimelineChannel: ContentPositionTimelineChannel
) : ReaderPublication, CoroutineScope {

    internal val publicationId: Int = response.publicationId
    internal val readerId: Int = response.dataSourceId
    internal val engine: ReadingSystemEngine = engine
    internal val readerPublicationChannel: ReaderPublicationChannel = readerPublicationChannel
    override val sourcePublication: PublicationImpl = PublicationImpl(response.publicationData)
    /**
     * Each reader document is paired with the source publication's spine item at its indexInSpine.
     * An index outside sourcePublication.spine makes List.get throw, so construction fails.
     */
    override val spine: List<ReaderDocument> = response.readerPublicationData.spine
        .map { ReaderDocumentImpl(this, it, sourcePublication.spine[it.indexInSpine]) }
    override val availableSyncMediaFormats: List<SyncMediaFormat> = response.readerPublicationData.availableSyncMediaFormats
    override val defaultLocatorUrl: String = response.readerPublicationData.defaultLocatorUrl
    override val availableContentPositionTimelineUnits: List<ContentPositionTimelineUnit> = response.readerPublicationData.availableContentPositionTimelineUnits

    override fun fetchResourceData(
        resourceUrl: String,
        onSuccess: (ByteArray) -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        // The lambda captures resourceUrl and calls the suspend overload below, with this
        // publication acting as the coroutine scope.
        convertToCallbacks(this, { fetchResourceData(resourceUrl) }, onSuccess, onError)
    }

    override suspend fun fetchResourceData(resourceUrl: String): TelnetroResult<ByteArray> {
        return try {
            // Any Throwable from the channel is mapped by toTelnetroException, so callers get
            // failures only as TelnetroResult.Error, never as a thrown exception.
            TelnetroResult.Success(readerPublicationChannel.readResourceBytes(publicationId, resourceUrl))
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    override fun fetchPublicationNavigation(
        onSuccess: (ReaderPublicationNavigationData) -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        convertToCallbacks(this, ::fetchPublicationNavigation, onSuccess, onError)
    }

    override suspend fun fetchPublicationNavigation(): TelnetroResult<ReaderPublicationNavigationData> {
        return try {
            TelnetroResult.Success(readerPublicationChannel.fetchPublicationNavigation(publicationId))
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    override fun getContentLocation(locator: SimpleLocatorData): ContentLocation {
        // A new ContentLocationImpl is built on every call; the locator is passed through without
        // being checked here.
        return ContentLocationImpl(locator, readerPublicationChannel, this)
    }

    override fun createTtsSyncMediaTimeline(
        readerDocuments: List<ReaderDocument>,
        config: TtsSyncMediaTimelineConfiguration,
        onSuccess: (SyncMediaTimeline) -> Unit,
        onError: (TelnetroException) -> Unit,
        progressCallback: (Double) -> Unit
    ) {
        convertToCallbacks(this, { createTtsSyncMediaTimeline(readerDocuments, config, progressCallback) }, onSuccess, onError)
    }

    override suspend fun createTtsSyncMediaTimeline(
        readerDocuments: List<ReaderDocument>,
        configuration: TtsSyncMediaTimelineConfiguration,
        onProgress: (Double) -> Unit
    ): TelnetroResult<SyncMediaTimeline> {
        // All documents must belong to this publication
        val documentsIndexes = ArrayList<Int>()
        for (document in readerDocuments) {
            // Ownership is tested with equality against this instance. The first foreign document
            // returns before an id is drawn or a synthesizer is added, so there is nothing to
            // clean up. An empty list passes and sends an empty index list.
            if (document.readerPublication != this) {
                return TelnetroResult.Error(InvalidReaderPublicationException())
            }
            documentsIndexes.add(document.indexInSpine)
        }
        // Post-increment uses the current counter value and then advances the shared counter. For
        // example, with the counter at 7 this timeline gets id 7 and the counter becomes 8.
        val ttsTimelineId = IdCounter.nextId++
        val result = try {
            // A highlight layer of any other type, or no layer at all, gives a null layer id.
            val highlightLayerId = (configuration.highlightLayer as? AnnotationLayerImpl)?.layerId
            val synthesizerId = ttsChannel.addSynthesizer(configuration.ttsSynthesizer)
            val syncMediaResponse = readerPublicationChannel.createTtsSyncMediaTimeline(ttsTimelineId, publicationId, documentsIndexes, highlightLayerId, synthesizerId, configuration.rendererOptions, configuration.contentTransformOptions, onProgress)
            // The synthesizer is initialised only after the channel has returned the timeline. If
            // addSynthesizer or timeline creation throws, init is skipped.
            configuration.ttsSynthesizer.init(ChannelTtsCallbacks(synthesizerId, ttsChannel))
            TelnetroResult.Success(syncMediaResponse)
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
        // Both branches drop the entry kept under ttsTimelineId, so none remains after this call,
        // whatever the outcome.
        return when (result) {
            is TelnetroResult.Success -> {
                readerPublicationChannel.removeCallback(ttsTimelineId)
                // The returned timeline keeps ttsTimelineId as its id and talks through
                // syncMediaChannel rather than the publication channel.
                TelnetroResult.Success(ChannelSyncMediaTimeline(ttsTimelineId, result.data.syncMediaTimelineData, syncMediaChannel))
            }
            is TelnetroResult.Error -> {
                readerPublicationChannel.removeCallback(ttsTimelineId)
                TelnetroResult.Error(result.exception)
            }
        }
    }

    /**
     * All coroutines started on this scope, including convertToCallbacks work, run on the main
     * dispatcher. That context carries no Job, so nothing here cancels them.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main
}
