/*
 * Loads EPUB and PDF publications through a native bridge, manages sync media players and passes
 * license events on to listeners. Each load registers its source, either a data source or a
 * resource provider, under a numeric id in the shared ResourceRegistry. It then asks the engine
 * channel to load by that id, wraps the answer in a publication object wired to the channel
 * registry's handlers, and stores it, dropping the id again on failure. Suspend variants return
 * TelnetroResult, while callback variants wrap them with convertToCallbacks or launch on the
 * engine's own scope. The init block gives the channel handlers references back to this engine, so
 * the handlers can call into it.
 */
package app.annotation

import android.util.Log
import epub.EpubPublicationData
import app.epub.resource.EncryptedResourceProvider
import app.epub.resource.convertToCallbacks
import app.fragment.Utils
import app.license.LicenseEncryptionMethod
import app.nativebridge.channel.DataSourceRegistry
import app.nativebridge.channel.EpubChannelRegistry
import app.nativebridge.channel.LicenseHandler
import app.nativebridge.channel.PdfPublicationHost
import app.nativebridge.channel.ReaderHost
import app.nativebridge.channel.ReaderPublicationChannel
import app.nativebridge.channel.ReadingSystemEngineChannel
import kotlinx.coroutines.SupervisorJob
import com.telnetro.core.io.ZipResourceProviderOptions
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.core.io.ZipResourceProvider
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineOutgoingNotification
import com.telnetro.readingsystem.base.TelnetroReaderFramework
import com.telnetro.readingsystem.base.EngineEventDataType
import com.telnetro.readingsystem.base.EpubRandomAccessDataSourceLoadConfig
import com.telnetro.readingsystem.base.EpubReaderPublication
import com.telnetro.readingsystem.base.EpubResourceProviderLoadConfig
import com.telnetro.readingsystem.base.LicenseEngineEventData
import com.telnetro.readingsystem.base.PdfRandomAccessDataSourceLoadConfig
import com.telnetro.readingsystem.base.PdfReaderPublication
import com.telnetro.readingsystem.base.PublicationLoadConfiguration
import com.telnetro.readingsystem.base.ReaderPublication
import com.telnetro.readingsystem.base.ReadingSystemEngine
import com.telnetro.readingsystem.base.SyncMediaPlayer
import com.telnetro.readingsystem.base.SyncMediaPlayerInitOptions
import com.telnetro.readingsystem.base.SyncMediaTimeline
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.toTelnetroException
import com.telnetro.readingsystem.listener.OnLicenseEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import kotlin.coroutines.CoroutineContext
import search.DocumentSearch

/**
 *  ReadingSystemEngineImpl is a class that implements the ReadingSystemEngine interface.
 */
internal class ReadingSystemEngineImpl(
	private val bridgeStorage: ResourceRegistry,
	private val channelRegistry: EpubChannelRegistry,
) : CoroutineScope,
	ReadingSystemEngine,
	DataSourceRegistry,
	LicenseHandler,
	PdfPublicationHost,
	ReaderHost {

	/**
	 * With a SupervisorJob, one failed load coroutine does not cancel the scope or the other
	 * coroutines launched from it.
	 */
	private val job = SupervisorJob()
	/**
	 * Every coroutine launched from this scope starts on the Main dispatcher, so the callbacks of
	 * loadPublication run there.
	 */
	override val coroutineContext: CoroutineContext
		get() = Dispatchers.Main + job
	/**
	 * Assigned in init from the channel registry's query handler, and readerPublicationChannel
	 * from its stream handler.
	 */
	val readingSystemEngineChannel: ReadingSystemEngineChannel
	val readerPublicationChannel: ReaderPublicationChannel

	/**
	 * Listeners are kept in the order they were added; the same listener can be added twice and is
	 * then called twice per event.
	 */
	private val licenseListeners = ArrayList<OnLicenseEventListener>()
	override val readerDocumentSearch: DocumentSearch

	/** The data sources registered with this engine, by id. */
	override val dataSources get() = bridgeStorage.dataSources

	/** The registry of this engine's publications and players, which the channels look ids up in. */
	internal val engineState: ResourceRegistry get() = bridgeStorage

	/**
	 * Each handler gets a reference to this engine as registry, engine, publication host or
	 * timeline host, so incoming bridge traffic can reach the engine's state.
	 */
	init {
		channelRegistry.fileHandler.registry = this
		channelRegistry.queryHandler.engine = this
		channelRegistry.streamHandler.publication = this
		channelRegistry.timelineHandler.host = this
		readingSystemEngineChannel = channelRegistry.queryHandler
		readerPublicationChannel = channelRegistry.streamHandler
		// The search is built on the event handler and then set as that handler's search session,
		// so search events arriving there are routed to this object.
		readerDocumentSearch = DocumentSearch(channelRegistry.eventHandler)
		channelRegistry.eventHandler.searchSession = readerDocumentSearch
	}

	// Remembers when loading a publication started, for the diagnostics log.
	private fun startDiagnosticTimer() {
		Utils.loadStartTime = Calendar.getInstance().timeInMillis
	}

	/**
	 * Logs only when diagnostics are on and a start time was recorded; a start at 1000 ms and an
	 * end at 1350 ms logs "publication loaded in 350ms". Resetting to 0 means a second call
	 * without a new start logs nothing.
	 */
	private fun endDiagnosticTimer() {
		if (TelnetroReaderFramework.diagnosticsEnabled && Utils.loadStartTime != 0L) {
			Log.d(
				"TelnetroDiagnostics",
				"publication loaded in " + (Calendar.getInstance().timeInMillis - Utils.loadStartTime) + "ms",
			)
		}
		Utils.loadStartTime = 0L
	}

	/**
	 * The framework flag chooses between parsing the archive into a ZipResourceProvider here and
	 * handing the raw data source to the bridge.
	 */
	override suspend fun loadEpub(config: EpubRandomAccessDataSourceLoadConfig): TelnetroResult<EpubReaderPublication> {
		if (TelnetroReaderFramework.useNativeResourceProvider) {
			// The timer is started before the zip is parsed, and loadEpubFromProvider is told not
			// to restart it, so the logged time covers both steps.
			startDiagnosticTimer()
			return when (val result = createZipResourceProvider(config.publicationDataSource, config.zipResourceProviderOptions)) {
				is TelnetroResult.Success -> {
					// The fourth argument is the header hash taken from the parsed zip archive
					// information.
					val resourceProviderConfig = EpubResourceProviderLoadConfig(
						result.data,
						config.readingSessionOptions,
						config.readerPublicationOptions,
						result.data.zipArchiveInformation.header.hash,
						config.encryptionMethods,
					)
					loadEpubFromProvider(resourceProviderConfig, false)
				}
				is TelnetroResult.Error -> result
			}
		} else {
			return loadEpubUsingDataSource(config)
		}
	}

	suspend fun loadEpubUsingDataSource(config: EpubRandomAccessDataSourceLoadConfig): TelnetroResult<EpubReaderPublication> {
		// The id stays -1 until registration succeeds, so a throw from register reaches unregister
		// with -1.
		var id = -1
		val result: TelnetroResult<EpubReaderPublication> = try {
			id = bridgeStorage.register(config.publicationDataSource)
			startDiagnosticTimer()
			TelnetroResult.Success(
				EpubReaderPublicationImpl(
					readingSystemEngineChannel.loadEpubConfig(id, config),
					config.readerPublicationOptions,
					config.encryptionMethods,
					readerPublicationChannel,
					this,
					channelRegistry.timelineHandler,
					channelRegistry.updateHandler,
					channelRegistry.cacheHandler,
				)
			).also {
				// The publication is stored only after its object is built, so a failing load
				// leaves nothing in the publication map.
				bridgeStorage.addEntry(it.data)
				endDiagnosticTimer()
			}
		} catch (e: Throwable) {
			TelnetroResult.Error(e.toTelnetroException())
		}
		// On failure the data source registered above is unregistered before the error is
		// returned.
		return when (result) {
			is TelnetroResult.Success -> TelnetroResult.Success(result.data)
			is TelnetroResult.Error -> {
				bridgeStorage.unregister(id)
				TelnetroResult.Error(result.exception)
			}
		}
	}

	override fun loadEpub(
		config: EpubResourceProviderLoadConfig,
		onSuccess: (EpubReaderPublication) -> Unit,
		onError: (TelnetroException) -> Unit,
	) {
		convertToCallbacks(this, { loadEpubFromProvider(config, true) }, onSuccess, onError)
	}

	override suspend fun loadEpub(config: EpubResourceProviderLoadConfig): TelnetroResult<EpubReaderPublication> {
		return loadEpubFromProvider(config, true)
	}

	/**
	 * startTimer is false when the caller already started the timer before building the provider.
	 */
	suspend fun loadEpubFromProvider(
		config: EpubResourceProviderLoadConfig,
		startTimer: Boolean,
	): TelnetroResult<EpubReaderPublication> {
		var id = -1
		val result: TelnetroResult<EpubReaderPublication> = try {
			val resourceProvider = config.resourceProvider
			// nextId is pre-incremented, so with nextId at 4 the provider is stored under 5 and id
			// becomes 5. Because id is set only after the store, a throw here leaves id at -1.
			bridgeStorage.resourceProviders[++bridgeStorage.nextId] = resourceProvider
			id = bridgeStorage.nextId
			if (startTimer) {
				startDiagnosticTimer()
			}
			val publicationLoaded = readingSystemEngineChannel.loadEpubWithResourceProvider(id, config)

			val encryptionMethods = ArrayList(config.encryptionMethods)
			// The unique identifier is read only when the loaded data is EpubPublicationData;
			// otherwise drmEncryption is null and no method is added.
			val delegate = publicationLoaded.publicationData as? EpubPublicationData
			val drmEncryption = delegate?.metadata?.uniqueIdentifier?.content?.value
			if (drmEncryption != null) {
				encryptionMethods.add(LicenseEncryptionMethod(drmEncryption))
			}
			// When the list holds any method, including one added from the identifier alone, the
			// provider stored under the same id is replaced by an EncryptedResourceProvider that
			// wraps the original.
			if (encryptionMethods.isNotEmpty()) {
				val encryptedResourceProvider = EncryptedResourceProvider(
					publicationLoaded.encryptionEntries,
					encryptionMethods,
					config.resourceProvider,
					id,
				)
				bridgeStorage.resourceProviders[id] = encryptedResourceProvider
			}
			TelnetroResult.Success(
				EpubReaderPublicationImpl(
					publicationLoaded,
					config.readerPublicationOptions,
					emptyList(),
					readerPublicationChannel,
					this,
					channelRegistry.timelineHandler,
					channelRegistry.updateHandler,
					channelRegistry.cacheHandler,
					config.resourceProvider,
				).also {
					bridgeStorage.addEntry(it)
					endDiagnosticTimer()
				}
			)
		} catch (e: Throwable) {
			TelnetroResult.Error(e.toTelnetroException())
		}
		// On failure the provider under id is removed from the map.
		return when (result) {
			is TelnetroResult.Success -> TelnetroResult.Success(result.data)
			is TelnetroResult.Error -> {
				// This removes either the plain provider or its encrypted wrapper, whichever is
				// stored under id at that point.
				bridgeStorage.resourceProviders.remove(id)
				TelnetroResult.Error(result.exception)
			}
		}
	}

	override fun loadEpub(
		config: EpubRandomAccessDataSourceLoadConfig,
		onSuccess: (EpubReaderPublication) -> Unit,
		onError: (TelnetroException) -> Unit,
	) {
		convertToCallbacks(this, { loadEpub(config) }, onSuccess, onError)
	}

	/**
	 * Follows the same steps as loadEpubUsingDataSource: register the data source, start the
	 * timer, load by id, store the publication, and unregister on failure.
	 */
	override suspend fun loadPdf(config: PdfRandomAccessDataSourceLoadConfig): TelnetroResult<PdfReaderPublication> {
		var id = -1
		val result: TelnetroResult<PdfReaderPublication> = try {
			id = bridgeStorage.register(config.publicationDataSource)
			startDiagnosticTimer()
			TelnetroResult.Success(
				PdfReaderPublicationImpl(
					readingSystemEngineChannel.loadPdfConfig(id, config),
					config.readerPublicationOptions,
					readerPublicationChannel,
					channelRegistry.updateHandler,
					channelRegistry.timelineHandler,
					this,
					channelRegistry.cacheHandler,
				)
			).also {
				bridgeStorage.addEntry(it.data)
				endDiagnosticTimer()
			}
		} catch (e: Throwable) {
			TelnetroResult.Error(e.toTelnetroException())
		}
		return when (result) {
			is TelnetroResult.Success -> TelnetroResult.Success(result.data)
			is TelnetroResult.Error -> {
				bridgeStorage.unregister(id)
				TelnetroResult.Error(result.exception)
			}
		}
	}

	override fun loadPdf(
		config: PdfRandomAccessDataSourceLoadConfig,
		onSuccess: (PdfReaderPublication) -> Unit,
		onError: (TelnetroException) -> Unit,
	) {
		convertToCallbacks(this, { loadPdf(config) }, onSuccess, onError)
	}

	override fun loadPublication(
		config: PublicationLoadConfiguration.Epub,
		onSuccess: (EpubReaderPublication) -> Unit,
		onError: (TelnetroException) -> Unit,
	) {
		var id = -1
		// The id is captured by the coroutine and set inside it, so the error branch unregisters
		// whatever id registration produced.
		launch {
			val result: TelnetroResult<EpubReaderPublication> = try {
				id = bridgeStorage.register(config.publicationDataSource)
				startDiagnosticTimer()
				TelnetroResult.Success<EpubReaderPublication>(
					EpubReaderPublicationImpl(
						readingSystemEngineChannel.loadEpubPublication(id, config),
						config.readerPublicationOptions,
						config.encryptionMethods,
						readerPublicationChannel,
						this@ReadingSystemEngineImpl,
						channelRegistry.timelineHandler,
						channelRegistry.updateHandler,
						channelRegistry.cacheHandler,
					)
				).also {
					bridgeStorage.addEntry(it.data)
					endDiagnosticTimer()
				}
			} catch (e: Throwable) {
				TelnetroResult.Error(e.toTelnetroException())
			}
			when (result) {
				is TelnetroResult.Success -> onSuccess.invoke(result.data)
				is TelnetroResult.Error -> {
					// The error callback runs before the data source is unregistered.
					onError.invoke(result.exception)
					bridgeStorage.unregister(id)
				}
			}
		}
	}

	override fun loadPublication(
		config: PublicationLoadConfiguration.Pdf,
		onSuccess: (PdfReaderPublication) -> Unit,
		onError: (TelnetroException) -> Unit,
	) {
		var id = -1
		launch {
			val result: TelnetroResult<PdfReaderPublication> = try {
				id = bridgeStorage.register(config.publicationDataSource)
				startDiagnosticTimer()
				TelnetroResult.Success<PdfReaderPublication>(
					PdfReaderPublicationImpl(
						readingSystemEngineChannel.loadPdfPublication(id, config),
						config.readerPublicationOptions,
						readerPublicationChannel,
						channelRegistry.updateHandler,
						channelRegistry.timelineHandler,
						this@ReadingSystemEngineImpl,
						channelRegistry.cacheHandler,
					)
				).also {
					bridgeStorage.addEntry(it.data)
					endDiagnosticTimer()
				}
			} catch (e: Throwable) {
				TelnetroResult.Error(e.toTelnetroException())
			}
			when (result) {
				is TelnetroResult.Success -> onSuccess.invoke(result.data)
				is TelnetroResult.Error -> {
					// The error callback runs before the data source is unregistered.
					onError.invoke(result.exception)
					bridgeStorage.unregister(id)
				}
			}
		}
	}

	/**
	 * A publication made by another engine or type fails the require. One that is no longer in the
	 * map is ignored, so a second unload does nothing.
	 */
	override fun unloadPublication(readerPublication: ReaderPublication) {
		require(readerPublication is ReaderPublicationImpl && readerPublication.engine == this) { "Reader publication was not created by this instance of ReadingSystemEngine!" }
		if (bridgeStorage.publicationMap.containsValue(readerPublication)) {
			// A publication still shown by any document in readerView cannot be unloaded. The
			// check throws before any state is changed.
			check(readerView.readerDocuments.none { it.readerPublication == readerPublication }) { "That reader publication is currently being rendered inside this engine readerView" }
			// The steps run in this order: the reader id is unregistered, the entry is removed
			// from the map, and then the bridge is told to unload.
			bridgeStorage.unregister(readerPublication.readerId)
			val publicationId = readerPublication.publicationId
			bridgeStorage.publicationMap.remove(publicationId)
			readingSystemEngineChannel.sendMessage(ReadingSystemEngineOutgoingNotification.UnloadPublication(publicationId))
		}
	}

	/**
	 * The data source is registered so the bridge can read it by id while the zip information is
	 * built. On success the id stays registered, and only an error unregisters it.
	 */
	override suspend fun createZipResourceProvider(dataSource: RandomAccessDataSource, zipResourceProviderOptions: ZipResourceProviderOptions): TelnetroResult<ZipResourceProvider> {
		var id = -1
		val result = try {
			id = bridgeStorage.register(dataSource)
			val zipArchiveData = channelRegistry.resourceHandler.getZipInfo(id, dataSource.size, zipResourceProviderOptions)
			TelnetroResult.Success(zipArchiveData)
		} catch (e: Throwable) {
			TelnetroResult.Error(e.toTelnetroException())
		}
		return when (result) {
			is TelnetroResult.Success -> TelnetroResult.Success(ZipResourceProvider(dataSource, result.data, zipResourceProviderOptions.providerSetting))
			is TelnetroResult.Error -> {
				bridgeStorage.unregister(id)
				TelnetroResult.Error(result.exception)
			}
		}
	}

	override fun createZipResourceProvider(
		dataSource: RandomAccessDataSource,
		zipResourceProviderOptions: ZipResourceProviderOptions,
		onSuccess: (ZipResourceProvider) -> Unit,
		onError: (TelnetroException) -> Unit,
	) {
		convertToCallbacks(this, { createZipResourceProvider(dataSource, zipResourceProviderOptions) }, onSuccess, onError)
	}

	/**
	 * The player id comes from the new ResourceHolder. The create notification is sent before the
	 * player is put in playerMap.
	 */
	override fun createSyncMediaPlayer(timeline: SyncMediaTimeline, options: SyncMediaPlayerInitOptions): SyncMediaPlayer {
		require(timeline is ChannelSyncMediaTimeline) { "Timeline instance was not created by this ReadingSystem" }
		val resourceHolder = ResourceHolder(timeline, options, channelRegistry.timelineHandler)
		readingSystemEngineChannel.sendMessage(ReadingSystemEngineOutgoingNotification.CreateSyncMediaPlayer(options, resourceHolder.id, timeline.index))
		bridgeStorage.playerMap[resourceHolder.id] = resourceHolder
		return resourceHolder
	}

	/**
	 * The player is marked destroyed first, then removed from playerMap, and only then is the
	 * bridge notified.
	 */
	override fun destroySyncMediaPlayer(player: SyncMediaPlayer) {
		require(player is ResourceHolder) { "Player was not created by this ReadingSystem" }
		player.isDestroyed = true
		val playerId = player.id
		bridgeStorage.playerMap.remove(playerId)
		readingSystemEngineChannel.sendMessage(ReadingSystemEngineOutgoingNotification.DestroySyncMediaPlayer(playerId))
	}

	/**
	 * Returns a copy of the map's values, so later loads or unloads do not change a list already
	 * handed out.
	 */
	override val readerPublications: List<ReaderPublication>
		get() = bridgeStorage.publicationMap.values.toList()

	override val syncMediaPlayers: List<SyncMediaPlayer>
		get() = bridgeStorage.playerMap.values.toList()

	override fun addOnLicenseEventListener(listener: OnLicenseEventListener) {
		licenseListeners.add(listener)
	}

	override fun removeOnLicenseEventListener(listener: OnLicenseEventListener) {
		licenseListeners.remove(listener)
	}

	/**
	 * Each listener is called in the order it was added. Event types other than the five license
	 * session types are ignored.
	 */
	override fun dispatchLicenseEvent(licenseEngineEventData: LicenseEngineEventData) {
		when (licenseEngineEventData.type) {
			EngineEventDataType.LICENSE_READING_SESSION_STARTED -> licenseListeners.forEach { it.onLicenseReadingSessionStarted(licenseEngineEventData) }
			EngineEventDataType.LICENSE_READING_SESSION_CONTINUED -> licenseListeners.forEach { it.onLicenseReadingSessionContinued(licenseEngineEventData) }
			EngineEventDataType.LICENSE_READING_SESSION_BLOCKED -> licenseListeners.forEach { it.onLicenseReadingSessionBlocked(licenseEngineEventData) }
			EngineEventDataType.LICENSE_READING_SESSION_PENDING -> licenseListeners.forEach { it.onLicenseReadingSessionPending(licenseEngineEventData) }
			EngineEventDataType.LICENSE_READING_SESSION_OFFLINE -> licenseListeners.forEach { it.onLicenseReadingSessionOffline(licenseEngineEventData) }
			else -> {}
		}
	}

	/**
	 * Kotlin runs property initializers in declaration order, so readerView is created after the
	 * init block has wired the handlers.
	 */
	override val readerView: ReaderViewImpl = ReaderViewImpl(channelRegistry.rootHandler, channelRegistry.bookmarkHandler, this)
}
