/*
 * Loads a reader item into a Telnetro reading view and forwards view actions to a
 * PublicationRenderer. loadPublication first resolves an Identity for the item. It then picks a
 * remote, local or decrypting DataSource from the item's source and hands it to the engine as an
 * EPUB or PDF load config. suspendCoroutine turns the engine's callbacks into a suspend Result. A
 * successful publication goes to the renderer, and failures reach listeners through
 * notifyItemError. Loads run in one SupervisorJob scope on the IO dispatcher, each new call
 * cancels the previous job, and close cancels the whole scope.
 */
package app.reader.telnetro

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import api.errors.ApiException
import app.identity.Identity
import app.instance.ReaderUtils
import app.palette.Theme
import reader.ItemPublicationType
import app.reader.engine.ItemSource
import reader.ReaderEngineItem
import com.telnetro.readingsystem.base.TelnetroReadingSystemView
import com.telnetro.readingsystem.base.EpubRandomAccessDataSourceLoadConfig
import com.telnetro.readingsystem.base.PdfRandomAccessDataSourceLoadConfig
import com.telnetro.readingsystem.base.ReaderPublication
import com.telnetro.readingsystem.base.ReadingSessionOptions
import com.telnetro.readingsystem.base.ReadingSystemEngine
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.formatadapter.epub.EpubReaderPublicationOptions
import com.telnetro.readingsystem.formatadapter.pdf.PdfReaderPublicationOptions
import data.source.DataSource
import data.source.DecryptingDataSource
import data.source.LocalFileDataSource
import data.source.RemoteDataSource
import events.DecryptorFactory
import events.ExternalLinkHandler
import events.ItemEndDispatch
import events.ItemLoadError
import events.ItemSkipDispatch
import events.ItemStartDispatch
import events.ItemStateDispatch
import events.ItemStateError
import events.ItemWarning
import events.ListenerNotifier
import events.NavigationListener
import events.ReaderController
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import result.Result

/**
 * Drives one TelnetroReadingSystemView. Each loadPublication call replaces the previous load, and
 * results reach listeners through the notifier.
 */
class TelnetroReaderController(private val rootView: TelnetroReadingSystemView, identityFactory: ReaderItemConverter<*>, dispatcher: ListenerNotifier, okHttpClient: OkHttpClient, annotationsProvider: AnnotationConfig) : ReaderController {
    /**
     * Although lazy, the engine is read when renderer is built during construction, so rootView
     * must already expose its engine at that point.
     */
    private val engineLazy = lazy { rootView.readingSystemEngine }
    /**
     * SupervisorJob keeps one failed load from cancelling the scope, so later loads can still
     * launch; once close cancels the scope, new launches do not run.
     */
    private val scope = CoroutineScope(SupervisorJob() + CoroutineName("TelnetroReaderController"))
    private val notifier = dispatcher
    private val modelFactory = identityFactory
    private val okHttpClient = okHttpClient
    private val renderer = PublicationRenderer(engineLazy.value, notifier, annotationsProvider)

    /**
     * Only the latest load's job is tracked, and loadPublication cancels it before replacing it.
     */
    private var loadJob: Job? = null

    override fun notifyItemStart() {
        notifier.notifyListeners(ItemStartDispatch(currentItem))
    }

    /**
     * Set by loadPublication and cleared by close; the dispatch events read it, so they carry null
     * before any load or after close.
     */
    private var currentItem: ReaderEngineItem? = null

    override fun loadPublication(
        item: ReaderEngineItem,
        ebookTitle: String?,
        decryptorFactory: DecryptorFactory?,
        mediaOverlayTimeline: SyncMediaTimelineImpl?,
        restoreState: Boolean
    ) {
        // currentItem and the state event are updated synchronously before the background work
        // starts, so listeners see the new item even if the load later fails.
        currentItem = item
        notifier.notifyListeners(ItemStateDispatch(item))
        loadJob?.cancel()
        // Everything inside, including renderer setup and listener calls, runs on an IO dispatcher
        // thread, not the main thread.
        loadJob = scope.launch(context = Dispatchers.IO) {
            ReaderUtils.logInfo(this) { "Loading publication for item ${item.hashCode()}" }
            val key = modelFactory.toIdentity(item)

            // Without an Identity there are no session values to build, so the load stops here
            // with a warning and the engine is never called.
            if (key == null) {
                val message =
                    "Can't create Identity entity for item: ${item.hashCode()}"
                ReaderUtils.logError(this) { message }
                notifier.notifyItemError(item, ItemWarning(message, null))
                return@launch
            }

            // The caller's media overlay timeline is handed to the loader here.
            val result = loadContent(item, key, decryptorFactory, mediaOverlayTimeline)
            // On success the loaded publication goes to the renderer together with the restore
            // flag and the title.
            if (result is Result.Success) {
                renderer.setupPublication(item, result.value, restoreState, ebookTitle)
                notifier.notifyListeners(ItemSkipDispatch(item))
            }
            // Errors from key-independent steps, a missing decryptor or an engine failure all
            // arrive here as Result.Error.
            if (result is Result.Error) {
                notifier.notifyItemError(item, result.error)
            }
        }
    }


    override fun setExternalLinkHandler(linkHandler: ExternalLinkHandler?) {
        renderer.setExternalLinkHandler(linkHandler)
    }

    override fun setNavigationListener(listener: NavigationListener) {
        renderer.setNavigationListener(listener)
    }

    override fun onStart() {
        notifier.notifyListeners(ItemEndDispatch(currentItem))
    }

    /**
     * Clearing currentItem, closing the renderer and then cancelling the scope also cancels any
     * pending load job.
     */
    override fun close() {
        currentItem = null
        renderer.close()
        scope.cancel()
    }

    override fun seekToPosition(position: String?) {
        renderer.seekToPosition(position)
    }

    override fun isAtEnd(): Boolean {
        // Reads the end state straight from the engine's view rather than through the renderer.
        return engineLazy.value.readerView.atEnd
    }

    override fun goToPage(index: Int) {
        renderer.goToPage(index)
    }

    override fun setClickListener(listener: View.OnClickListener?, readerViewContainer: ViewGroup) {
        renderer.setOnClickListener(listener, readerViewContainer)
    }

    override fun applyTheme(theme: Theme) {
        val background = theme.colors.background
        // Alpha is forced to 255, so a theme background of 0x80112233 is applied as the opaque
        // 0xFF112233; only the red, green and blue channels are kept.
        rootView.setBackgroundColor(Color.argb(255, Color.red(background), Color.green(background), Color.blue(background)))
        renderer.applyThemeColors(theme)
    }

    private suspend fun loadContent(
        item: ReaderEngineItem,
        key: Identity,
        decryptorFactory: DecryptorFactory?,
        mediaOverlayTimeline: SyncMediaTimelineImpl?
    ): Result<ReaderPublication> {
        // The item's source decides how bytes are read: Remote fetches the URI through the shared
        // OkHttpClient, LocalUnencrypted reads the file directly, and LocalEncrypted wraps the
        // file reader in a DecryptingDataSource.
        val dataSource =
            when (item.source) {
                ItemSource.Remote -> {
                    RemoteDataSource(item.uri.toString(), okHttpClient)
                }

                ItemSource.LocalUnencrypted -> {
                    // A decryptor supplied for a plain file is not used; it only triggers a
                    // warning log.
                    if (decryptorFactory != null) {
                        ReaderUtils.logWarn(this, UnencryptedDecryptorWarning)
                    }
                    LocalFileDataSource(item.uri)
                }

                ItemSource.LocalEncrypted -> {
                    // Encrypted content cannot be read without a decryptor, so an ItemStateError
                    // result is returned before any engine call.
                    if (decryptorFactory == null) {
                        val message =
                            "The content type is encrypted but the decryptor factory is not provided"
                        ReaderUtils.logDebug(this@TelnetroReaderController) { message }
                        return Result.Error(ItemStateError(message, null))
                    }

                    DecryptingDataSource(
                        decryptorFactory,
                        LocalFileDataSource(item.uri),
                    )
                }
            }

        // Any Throwable from building the load config or calling the engine is wrapped in
        // ApiException and returned as an Error instead of escaping the coroutine.
        return try {
            // The Identity's id and type fill the two ReadingSessionOptions values.
            loadWithEngine(item, key.id, key.type, engineLazy.value, dataSource, mediaOverlayTimeline)
        } catch (e: Throwable) {
            Result.Error(ApiException(e))
        }
    }

    private suspend fun loadWithEngine(
        item: ReaderEngineItem,
        publicationId: String,
        userId: String,
        engine: ReadingSystemEngine,
        dataSource: DataSource,
        mediaOverlayTimeline: SyncMediaTimelineImpl?
    ): Result<ReaderPublication> {
        // The coroutine stays suspended until one of the engine callbacks resumes this
        // continuation, which must happen exactly once.
        return suspendCoroutine { continuation ->
            val success =
                PublicationLoadedCallback(continuation, item, this@TelnetroReaderController)
            // The failure callback logs the engine exception and resumes with an ItemLoadError
            // that keeps the exception as its cause.
            val failure =
                { it: TelnetroException ->
                    val message =
                        "Unable to load publication for item: ${item.hashCode()}"
                    ReaderUtils.logException(
                        this@TelnetroReaderController,
                        it
                    ) { message }
                    continuation.resume(Result.Error(ItemLoadError(message, it)))
                }

            // Any publication type other than EPUB takes the PDF path.
            if (item.publicationType == ItemPublicationType.EPUB) {
                // The adapter reads dataSource.size when it is built, so the size must be
                // available before the load starts.
                val loadConfig =
                    EpubRandomAccessDataSourceLoadConfig(
                        RandomAccessDataSourceAdapter(
                            dataSource.size,
                            dataSource
                        ),
                        ReadingSessionOptions(publicationId, userId),
                        EpubReaderPublicationOptions(),
                        emptyList()
                    )

                // The media overlay timeline is started only on the EPUB path, just before the
                // engine load; PDF loads leave it untouched.
                mediaOverlayTimeline?.start()
                engine.loadEpub(
                    loadConfig,
                    success,
                    failure
                )
            } else {
                engine.loadPdf(
                    PdfRandomAccessDataSourceLoadConfig(
                        RandomAccessDataSourceAdapter(
                            dataSource.size,
                            dataSource
                        ),
                        ReadingSessionOptions(publicationId, userId),
                        PdfReaderPublicationOptions()
                    ),
                    success,
                    failure
                )
            }
        }
    }
}
