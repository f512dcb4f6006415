/*
 * Provides the PDF-specific reader publication on top of the shared ReaderPublicationImpl. The
 * options setter always writes the publication's own defaultLocatorUrl into the new options,
 * stores them and sends them to the native side as a SetPdfOptions notification. Timeline creation
 * exists in two forms: the callback overload wraps the suspend overload through
 * convertToCallbacks. The suspend overload takes a fresh id from IdCounter, uses it as both the
 * request's timeline id and the key of the registered progress callback, and removes that callback
 * whether the request succeeds or fails.
 */
package app.annotation

import app.util.IdCounter
import app.epub.resource.convertToCallbacks
import app.nativebridge.channel.ContentPositionTimelineChannel
import app.nativebridge.channel.ReaderPublicationChannel
import app.nativebridge.channel.SyncMediaTimelineChannel
import app.nativebridge.channel.TtsChannel
import com.telnetro.core.io.TelnetroResult
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationOutgoingNotification
import com.telnetro.readingsystem.base.ContentPositionTimeline
import com.telnetro.readingsystem.base.ContentPositionTimelineUnit
import com.telnetro.readingsystem.base.PdfPublicationMetadata
import com.telnetro.readingsystem.base.PdfReaderPublication
import com.telnetro.readingsystem.base.ReaderDocument
import com.telnetro.readingsystem.base.ReadingSystemEngine
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.toTelnetroException
import com.telnetro.readingsystem.formatadapter.pdf.PdfReaderPublicationOptions

internal class PdfReaderPublicationImpl(
    response: PublicationLoadedResponse,
    options: PdfReaderPublicationOptions,
    publicationChannel: ReaderPublicationChannel,
    ttsChannel: TtsChannel,
    syncMediaChannel: SyncMediaTimelineChannel,
    engine: ReadingSystemEngine,
    contentPositionTimelineChannel: ContentPositionTimelineChannel
) : ReaderPublicationImpl(
    response,
    publicationChannel,
    ttsChannel,
    syncMediaChannel,
    engine,
    contentPositionTimelineChannel
), PdfReaderPublication {
    /**
     * Holds the constructor value exactly as given; only the setter rewrites defaultLocatorUrl, so
     * the initial options are not normalized here.
     */
    private var _receivedOptions = options

    override var options: PdfReaderPublicationOptions
        get() = _receivedOptions
        set(value) {
            // Keep the publication's own default locator URL.
            val optionsWithDefaultLocator =
                if (value.defaultLocatorUrl == defaultLocatorUrl) {
                    value
                } else {
                    value.copy(defaultLocatorUrl = defaultLocatorUrl)
                }

            // Stored before sending, so the getter returns exactly what the native side was told.
            _receivedOptions = optionsWithDefaultLocator
            // Every assignment sends a notification, including one that leaves the options
            // unchanged.
            readerPublicationChannel.sendMessage(
                ReaderPublicationOutgoingNotification.SetPdfOptions(
                    publicationId = publicationId,
                    options = optionsWithDefaultLocator
                )
            )
        }

    /**
     * Read once from the load response at construction and never refreshed.
     */
    override val availableContentPositionTimelineUnits: List<ContentPositionTimelineUnit> =
        response.readerPublicationData.availableContentPositionTimelineUnits

    /**
     * Unchecked cast: throws ClassCastException at construction if the source publication's
     * metadata is not PDF metadata.
     */
    override val sourcePublicationMetadata: PdfPublicationMetadata =
        sourcePublication.metadata as PdfPublicationMetadata

    override fun createContentPositionTimeline(
        readerDocuments: List<ReaderDocument>,
        onSuccess: (ContentPositionTimeline) -> Unit,
        onError: (TelnetroException) -> Unit,
        progressCallback: (progress: Double) -> Unit
    ) {
        // The local function below calls the two-argument suspend overload on this publication.
        val scope = this

        suspend fun suspendCreateContentPositionTimeline(): TelnetroResult<ContentPositionTimeline> {
            return scope.createContentPositionTimeline(
                readerDocuments = readerDocuments,
                progressCallback = progressCallback
            )
        }

        // This publication serves as the coroutine scope, and the suspend result reaches either
        // onSuccess or onError.
        convertToCallbacks(
            coroutineScope = this,
            job = ::suspendCreateContentPositionTimeline,
            onSuccess = onSuccess,
            onError = onError
        )
    }

    override suspend fun createContentPositionTimeline(
        readerDocuments: List<ReaderDocument>,
        progressCallback: (progress: Double) -> Unit
    ): TelnetroResult<ContentPositionTimeline> {
        // Post-increment: reads the current counter value and then advances it, so the next call
        // gets a different id.
        val messageId = IdCounter.nextId++

        val result = try {
            // Spine indexes keep the order of readerDocuments, and that order is sent to the
            // native side.
            val readerDocumentIndexes = readerDocuments.map { it.indexInSpine }

            val response =
                readerPublicationChannel.createPdfContentPositionTimeline(
                    timelineId = messageId,
                    readerPublicationIndex = publicationId,
                    linearReaderDocumentIndexes = ArrayList(readerDocumentIndexes),
                    callback = progressCallback
                )

            TelnetroResult.Success(response)
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }

        return when (result) {
            is TelnetroResult.Success -> {
                // The progress callback registered under messageId must be removed here, or it
                // would stay in the channel after the request has finished.
                readerPublicationChannel.removeCallback(messageId)

                val createContentPositionTimelineResult = result.data
                // The timeline reuses messageId as its id and keeps the caller's readerDocuments
                // list alongside the native serialized data.
                val contentPositionTimeline =
                    ContentTimeline(
                        timelineId = messageId,
                        length = createContentPositionTimelineResult.timelineLength,
                        readerDocuments = readerDocuments,
                        serializedData = createContentPositionTimelineResult.serializedData,
                        unit = createContentPositionTimelineResult.unit,
                        channel = contentPositionTimelineChannel
                    )

                TelnetroResult.Success(contentPositionTimeline)
            }

            is TelnetroResult.Error -> {
                readerPublicationChannel.removeCallback(messageId)
                TelnetroResult.Error(result.exception)
            }
        }
    }
}
