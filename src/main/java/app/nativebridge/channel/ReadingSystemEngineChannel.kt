/*
 * Sends requests to load EPUB and PDF publications over the reading-system-engine channel of the
 * native bridge, and turns the replies into PublicationLoadedResponse values. Every load method
 * takes the same path: it builds a ReadingSystemEngineOutgoingRequest from its config and sends it
 * through requireBridgeInput() cast to NativeBridgeImpl under this channel's id. It then suspends
 * on await(), casts the reply to the matching ReadingSystemEngineIncomingResponse subtype, and
 * copies the reply's fields plus the caller's dataSourceId into the result. The engine field is
 * separate state for licence events.
 */
package app.nativebridge.channel

import app.annotation.PublicationLoadedResponse
import app.bridge.NativeBridgeImpl
import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.readingsystemengine.NativeResourceProviderOptions
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineIncomingResponse
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineOutgoingRequest
import com.telnetro.readingsystem.base.EpubRandomAccessDataSourceLoadConfig
import com.telnetro.readingsystem.base.EpubResourceProviderLoadConfig
import com.telnetro.readingsystem.base.PdfRandomAccessDataSourceLoadConfig
import com.telnetro.readingsystem.base.PublicationLoadConfiguration

class ReadingSystemEngineChannel : NativeBridgeChannel() {
    /**
     * Computed on each read, but it always yields the same constant, and every request below is
     * sent under it.
     */
    override val channelId: NativeBridgeChannelId
        get() = NativeBridgeChannelId.READING_SYSTEM_ENGINE

    /**
     * Must be assigned before anything reads it directly, because an earlier read throws
     * UninitializedPropertyAccessException; eventHandler avoids this by checking isInitialized
     * first.
     */
    lateinit var engine: LicenseHandler

    /** The engine that licence events go to, or null before one is set. */
    val eventHandler: LicenseHandler? get() = if (::engine.isInitialized) engine else null

    /**
     * Loads an EPUB from a random-access data source, taking the size from
     * config.publicationDataSource. Each encryption method is sent as its getName() string, so an
     * empty list of methods sends an empty list of names.
     */
    suspend fun loadEpubConfig(dataSourceId: Int, config: EpubRandomAccessDataSourceLoadConfig):
        PublicationLoadedResponse {
        val request = ReadingSystemEngineOutgoingRequest.LoadEpub(
            dataSourceId = dataSourceId,
            size = config.publicationDataSource.size,
            encryptionMethods = config.encryptionMethods.map { encryptionMethod ->
                encryptionMethod.getName()
            },
            readerPublicationOptions = config.readerPublicationOptions,
            readingSessionOptions = config.readingSessionOptions,
            zipResourceProviderOptions = config.zipResourceProviderOptions
        )

        // Both as casts are unchecked, so a bridge input that is not a NativeBridgeImpl, or a
        // reply that is not a LoadEpub response, throws ClassCastException instead of returning a
        // result.
        val response = (requireBridgeInput() as NativeBridgeImpl).sendRequest(
            request,
            channelId
        ).await() as ReadingSystemEngineIncomingResponse.LoadEpub
        // The dataSourceId in the result is the caller's argument, not a value from the reply,
        // which ties the loaded publication to the source the caller supplied; no encryption
        // entries are passed here.
        return PublicationLoadedResponse(
            publicationId = response.publicationId,
            dataSourceId = dataSourceId,
            readerPublicationData = response.readerPublication,
            publicationData = response.publication
        )
    }

    suspend fun loadEpubWithResourceProvider(dataSourceId: Int, config: EpubResourceProviderLoadConfig):
        PublicationLoadedResponse {
        // The resource-provider options are fixed here, whatever the config holds: the range header
        // is always used and HTML elements never request files. The same dataSourceId is
        // sent as the provider's data source, and config.hashSignature is sent as the file access
        // permit token.
        val response = (
            requireBridgeInput() as NativeBridgeImpl
            ).sendRequest(
                ReadingSystemEngineOutgoingRequest.LoadEpubWithResourceProvider(
                    readerPublicationOptions = config.readerPublicationOptions,
                    readingSessionOptions = config.readingSessionOptions,
                    resourceProviderOptions = NativeResourceProviderOptions(
                        id = dataSourceId,
                        resourceManifest = config.resourceProvider.resourceManifest,
                        useXTelnetroRangeHeader = true,
                        allowRequestsFromHtmlElements = false
                    ),
                    fileAccessPermitToken = config.hashSignature,
                    suspendNeedsCachedEpubPublicationResources = false
                ),
                channelId
            ).await() as ReadingSystemEngineIncomingResponse.LoadEpubWithResourceProvider
        // Only this load path passes encryptionEntries, taken from the reply's
        // xmlEncryptionEntries; the other load methods do not pass them.
        return PublicationLoadedResponse(
            publicationId = response.publicationId,
            dataSourceId = dataSourceId,
            readerPublicationData = response.readerPublication,
            publicationData = response.publication,
            encryptionEntries = response.xmlEncryptionEntries
        )
    }

    /**
     * Loads a PDF from a random-access data source; unlike the EPUB loads, it sends no encryption
     * methods and adds publicationOptions.
     */
    suspend fun loadPdfConfig(dataSourceId: Int, config: PdfRandomAccessDataSourceLoadConfig):
        PublicationLoadedResponse {
        // The reply must be a LoadPdf response, or the as cast throws.
        val response =
            (requireBridgeInput() as NativeBridgeImpl).sendRequest(
                ReadingSystemEngineOutgoingRequest.LoadPdf(
                    dataSourceId = dataSourceId,
                    size = config.publicationDataSource.size,
                    readingSessionOptions = config.readingSessionOptions,
                    publicationOptions = config.publicationOptions,
                    readerPublicationOptions = config.readerPublicationOptions
                ),
                channelId
            ).await() as ReadingSystemEngineIncomingResponse.LoadPdf

        return PublicationLoadedResponse(
            publicationId = response.publicationId,
            publicationData = response.publication,
            readerPublicationData = response.readerPublication,
            dataSourceId = dataSourceId
        )
    }

    /**
     * Builds the same LoadEpub request as loadEpubConfig but reads size directly from config.size,
     * so a config with size 1048576 sends size 1048576.
     */
    suspend fun loadEpubPublication(dataSourceId: Int, config: PublicationLoadConfiguration.Epub): PublicationLoadedResponse {
        val request = ReadingSystemEngineOutgoingRequest.LoadEpub(
            dataSourceId = dataSourceId,
            size = config.size,
            encryptionMethods = config.encryptionMethods.map { encryptionMethod ->
                encryptionMethod.getName()
            },
            readerPublicationOptions = config.readerPublicationOptions,
            readingSessionOptions = config.readingSessionOptions,
            zipResourceProviderOptions = config.zipResourceProviderOptions
        )

        val response = (requireBridgeInput() as NativeBridgeImpl).sendRequest(
            request,
            channelId
        ).await() as ReadingSystemEngineIncomingResponse.LoadEpub
        return PublicationLoadedResponse(
            publicationId = response.publicationId,
            dataSourceId = dataSourceId,
            readerPublicationData = response.readerPublication,
            publicationData = response.publication
        )
    }

    /**
     * The PDF counterpart of loadPdfConfig for PublicationLoadConfiguration.Pdf, with the size
     * taken from config.size.
     */
    suspend fun loadPdfPublication(dataSourceId: Int, config: PublicationLoadConfiguration.Pdf):
        PublicationLoadedResponse {
        val request = ReadingSystemEngineOutgoingRequest.LoadPdf(
            dataSourceId = dataSourceId,
            size = config.size,
            readingSessionOptions = config.readingSessionOptions,
            publicationOptions = config.publicationOptions,
            readerPublicationOptions = config.readerPublicationOptions
        )
        val response =
            (requireBridgeInput() as NativeBridgeImpl).sendRequest(
                request,
                channelId
            ).await() as ReadingSystemEngineIncomingResponse.LoadPdf

        // Same result shape as loadPdfConfig: publicationId and both publication data fields come
        // from the reply, and dataSourceId comes from the argument.
        return PublicationLoadedResponse(
            publicationId = response.publicationId,
            publicationData = response.publication,
            readerPublicationData = response.readerPublication,
            dataSourceId = dataSourceId
        )
    }
}
