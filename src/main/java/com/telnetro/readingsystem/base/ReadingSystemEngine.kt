package com.telnetro.readingsystem.base

import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.core.io.ZipResourceProvider
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.listener.OnLicenseEventListener
import com.telnetro.readingsystem.search.ReaderDocumentSearch
import com.telnetro.core.io.ZipResourceProviderOptions

/**
 * Provides capabilities to create various types of resource providers and load publications such as ePub and PDF.
 *
 */
interface ReadingSystemEngine {

    /**
     * The reader view which can be used to display the loaded publication.
     */
    val readerView: ReaderView

    /**
     * A search engine which can be used to search in the currently loaded reader document.
     */
    val readerDocumentSearch: ReaderDocumentSearch

    /**
     * Contains currently loaded ePub and pdf publications.
     */
    val readerPublications: List<ReaderPublication>

    /**
     * Contains currently loaded sync media players. See [SyncMediaPlayer] for more information.
     */
    val syncMediaPlayers: List<SyncMediaPlayer>

    /**
     * Allow you to observe license event.
     *
     * @param listener listens to license events, see [OnLicenseEventListener]
     */
    fun addOnLicenseEventListener(listener: OnLicenseEventListener)

    /**
     * Allow you to stop observing license event.
     *
     * @param listener listens to license events, see [OnLicenseEventListener]
     */
    fun removeOnLicenseEventListener(listener: OnLicenseEventListener)

    /**
     * Creates a zip-based resource provider.
     *
     * @param dataSource The abstract representation of where the resources are be fetched from.
     * @param options The options for how a zip resource provider should be created.
     * @param onSuccess Invoked with the created resource provider instance when the resource provider is created successfully.
     * @param onError Invoked with an error describing the reason for why the resource provider couldn't be instantiated.
     */
    fun createZipResourceProvider(
        dataSource: RandomAccessDataSource,
        options: ZipResourceProviderOptions = ZipResourceProviderOptions(),
        onSuccess: (zipResourceProvider: ZipResourceProvider) -> Unit,
        onError: (error: TelnetroException) -> Unit,
    )

    /**
     * Creates a zip-based resource provider.
     *
     * @param dataSource The abstract representation of where the resources are be fetched from.
     * @param zipResourceProviderOptions The options for how a zip resource provider should be created.
     * @return The result of instantiating a [ZipResourceProvider].
     */
    suspend fun createZipResourceProvider(
        dataSource: RandomAccessDataSource,
        zipResourceProviderOptions: ZipResourceProviderOptions = ZipResourceProviderOptions(),
    ): TelnetroResult<ZipResourceProvider>

    /**
     * Loads an ePub contained in a [ZipResourceProvider].
     *
     * @param config Options for loading the ePub.
     * @param onSuccess Invoked with the loaded publication when the publication is loaded successfully. See [EpubReaderPublication] for more information.
     * @param onError Invoked with an error describing the reason for why the publication couldn't be loaded.
     */
    fun loadEpub(
        config: EpubResourceProviderLoadConfig,
        onSuccess: (publication: EpubReaderPublication) -> Unit,
        onError: (error: TelnetroException) -> Unit,
    )

    /**
     * Loads an ePub contained in a [ZipResourceProvider].
     *
     * @param config Options for loading the ePub.
     * @return The result of loading the ePub publication.
     * @see [EpubReaderPublication] for more information.
     */
    suspend fun loadEpub(
        config: EpubResourceProviderLoadConfig,
    ): TelnetroResult<EpubReaderPublication>

    /**
     * Loads an ePub contained in a [RandomAccessDataSource].
     *
     * See [loadEpub] for more information.
     */
    fun loadEpub(
        config: EpubRandomAccessDataSourceLoadConfig,
        onSuccess: (publication: EpubReaderPublication) -> Unit,
        onError: (error: TelnetroException) -> Unit,
    )

    /**
     * Loads an ePub contained in a [RandomAccessDataSource].
     *
     * See [loadEpub] for more information.
     */
    suspend fun loadEpub(
        config: EpubRandomAccessDataSourceLoadConfig,
    ): TelnetroResult<EpubReaderPublication>

    /**
     * Loads a PDF publication contained in a [RandomAccessDataSource].
     *
     * @param config Options for loading the PDF.
     * @param onSuccess Invoked with the loaded publication when the publication is loaded successfully. See [PdfReaderPublication] for more information.
     * @param onError Invoked with an error describing the reason for why the publication couldn't be loaded.
     */
    fun loadPdf(
        config: PdfRandomAccessDataSourceLoadConfig,
        onSuccess: (publication: PdfReaderPublication) -> Unit,
        onError: (error: TelnetroException) -> Unit,
    )

    /**
     * Loads a PDF publication contained in a [RandomAccessDataSource].
     *
     * @param config Options for loading the PDF.
     * @return The result of loading the PDF publication.
     * @see [PdfReaderPublication] for more information.
     */
    suspend fun loadPdf(
        config: PdfRandomAccessDataSourceLoadConfig,
    ): TelnetroResult<PdfReaderPublication>

    /**
     * Loads the specific [PublicationLoadConfiguration.Epub] resource.
     *
     * See [loadEpub] for more information.
     */
    fun loadPublication(
        config: PublicationLoadConfiguration.Epub,
        onSuccess: (publication: EpubReaderPublication) -> Unit,
        onError: (error: TelnetroException) -> Unit,
    )

    /**
     * Loads the specific [PublicationLoadConfiguration.Pdf] resource.
     *
     * See [loadPdf] for more information.
     */
    fun loadPublication(
        config: PublicationLoadConfiguration.Pdf,
        onSuccess: (publication: PdfReaderPublication) -> Unit,
        onError: (error: TelnetroException) -> Unit,
    )

    /**
     * Unloads a publication and disposes resources allocated by it.
     *
     * @param publication The [ReaderPublication] instance that should be unloaded.
     */
    fun unloadPublication(
        publication: ReaderPublication,
    )

    /**
     * Creates a [SyncMediaPlayer] that controls a [SyncMediaTimeline].
     *
     * @param timeline Timeline that the new sync media player controls.
     * @param options Options for how the sync media player should be configured.
     * @return A new sync media player.
     */
    fun createSyncMediaPlayer(
        timeline: SyncMediaTimeline,
        options: SyncMediaPlayerInitOptions = SyncMediaPlayerInitOptions(),
    ): SyncMediaPlayer

    /**
     * Destroys and disposes resources allocated for a [SyncMediaPlayer].
     *
     * @param player SyncMediaPlayer that should be destroyed.
     */
    fun destroySyncMediaPlayer(
        player: SyncMediaPlayer,
    )
}
