/*
 * Hosts a JavaScript-enabled WebView that loads a bundled index page and exchanges JSON messages
 * with it through a native bridge. Property initializers run first and build the channel registry,
 * the resource registry, the bridge and a WebView client that serves assets and stored resources.
 * The init block then creates and attaches the WebView, requires the INTERNET permission,
 * configures the WebView and loads the page, and only then builds the reading-system engine over
 * the same registries. Outgoing envelopes are serialized and handed to a page function on the main
 * thread, while page messages arrive through a named JavaScript interface. destroyInternal tears
 * down the WebView, the registries and the bridge.
 */
package app.annotation

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.webkit.WebViewAssetLoader
import androidx.fragment.app.NotificationTask
import app.bridge.AppWebViewClient
import app.bridge.DestroyBridgeAction
import app.bridge.JsMessageHandler
import app.bridge.NativeBridgeImpl
import app.bridge.ResourceProviderWebHandler
import app.bridge.StorageResourceHandler
import app.nativebridge.channel.EpubChannelRegistry
import com.telnetro.nativebridge.message.NativeBridgeEnvelope
import com.telnetro.readingsystem.base.TelnetroReaderFramework
import com.telnetro.readingsystem.base.ReadingSystemEngine
import com.telnetro.readingsystem.base.WebViewLogLevel
import com.telnetro.readingsystem.exception.TelnetroException
import java.io.StringWriter
import app.json.JsonFactoryHolder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

public abstract class TelnetroView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), CoroutineScope {

    /**
     * Channel registry shared by the bridge and the reading-system engine.
     */
    private val readingSystemChannels = EpubChannelRegistry()
    /**
     * Resource registry read by the asset loader, the web handler and the engine, and cleared in
     * destroyInternal.
     */
    private val storage = ResourceRegistry()

    /**
     * Sends every outgoing envelope to the page; a call from a background thread is logged and
     * then re-dispatched through launch, which runs on Dispatchers.Main because of
     * coroutineContext.
     */
    @JvmField
    public val bridge: NativeBridgeImpl = NativeBridgeImpl(readingSystemChannels) { msg ->
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            val message = "TelnetroReaderFramework is not called on the main thread! Message type: ${msg.data.type}"
            // Logs only when the configured level's ordinal is not above ERROR's ordinal.
            if (TelnetroReaderFramework.webViewLogLevel.ordinal <= WebViewLogLevel.ERROR.ordinal) {
                Log.e("TelnetroReaderFramework", message)
            }

            // Messages have to reach the WebView on the main thread.
            launch { sendMessage(msg) }
        } else {
            sendMessage(msg)
        }
    }

    /**
     * Property initializers run in declaration order, so storage already exists when
     * createAssetLoader and ResourceProviderWebHandler receive it.
     */
    private val webViewClient: AppWebViewClient =
        AppWebViewClient(createAssetLoader(), ResourceProviderWebHandler(storage))

    /**
     * Null after destroyInternal, so later calls that go through ?. do nothing.
     */
    public var webViewInternal: WebView?
        private set

    public val readingSystemEngineInternal: ReadingSystemEngine

    init {
        // The WebView must exist before setupWebView, and the engine is assigned last, after the
        // page load has started.
        webViewInternal = createWebView(context)
        addView(webViewInternal)

        checkInternetPermission()
        setupWebView()

        readingSystemEngineInternal = ReadingSystemEngineImpl(
            storage,
            readingSystemChannels
        )
    }

    /**
     * Throws TelnetroException when INTERNET is not granted, which aborts construction of the
     * view.
     */
    private fun checkInternetPermission() {
        val result = ContextCompat.checkSelfPermission(context, Manifest.permission.INTERNET)
        if (result != PackageManager.PERMISSION_GRANTED) {
            if (TelnetroReaderFramework.webViewLogLevel.ordinal <= WebViewLogLevel.ERROR.ordinal) {
                Log.e(
                    "TelnetroReaderFramework",
                    "Cannot verify Telnetro license. Please add the android.permission.INTERNET permission in your manifest file."
                )
            }
            throw TelnetroException("Cannot verify Telnetro license. Please add the android.permission.INTERNET permission in your manifest file.")
        }
    }

    /**
     * Null unless the background is a plain ColorDrawable, for example a color set through XML
     * attributes.
     */
    private fun getBackgroundColor(): Int? =
        (background as? ColorDrawable)?.color

    @SuppressLint("SetJavaScriptEnabled")
    private fun createWebView(context: Context): WebView {
        return TelnetroWebView(context, null, 0).apply {
            this.settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                javaScriptCanOpenWindowsAutomatically = false
                mediaPlaybackRequiresUserGesture = false
                // A minimum of 1 and a text zoom of 100 keep the page's own sizes from being
                // overridden by system font scaling.
                minimumFontSize = 1
                minimumLogicalFontSize = 1
                textZoom = 100
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            this.isVerticalScrollBarEnabled = false
            this.isHorizontalScrollBarEnabled = false
            // A static setting, so it applies to every WebView in the process and not only this
            // one.
            WebView.setWebContentsDebuggingEnabled(TelnetroReaderFramework.debugEnabled)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {

        // Reapplies this view's own background color through the override below so the WebView
        // gets the same color.
        getBackgroundColor()?.let { setBackgroundColor(it) }

        webViewInternal?.webViewClient = webViewClient

        // Page messages arrive on a non-UI binder thread; posting the task to the WebView moves
        // handling onto the main thread.
        webViewInternal?.addJavascriptInterface(JsMessageHandler { envelope ->
            val handler = webViewInternal

            handler?.post(NotificationTask(1, envelope, this))
        }, JAVASCRIPT_INTERFACE_NAME)

        loadWebViewSource()
    }

    /**
     * Serves the asset path prefix from the app's assets and the data-source path prefix from
     * storage, both under the same domain.
     */
    private fun createAssetLoader(): WebViewAssetLoader {
        val storageResourceHandler = StorageResourceHandler(storage)
        return WebViewAssetLoader.Builder()
            .setDomain(TELNETRO_REQUEST_DOMAIN)
            .addPathHandler(ASSET_PATH_SCHEME, WebViewAssetLoader.AssetsPathHandler(context))
            .addPathHandler(DATASOURCE_PATH_SCHEME, storageResourceHandler)
            .build()
    }

    private fun loadWebViewSource() {
        webViewInternal?.loadUrl(INDEX_URL)
    }

    fun sendMessage(envelope: NativeBridgeEnvelope) {
        val nativeMessage = envelope.data

        /** Only serialize the message if debugging is enabled. */
        if (TelnetroReaderFramework.debugEnabled) {
            val stringWriter = StringWriter()
            val jsonFactory = JsonFactoryHolder.jsonFactory

            // The start object is written here, so serialize writes the remaining content; close
            // flushes the generator into the StringWriter.
            with(jsonFactory.createGenerator(stringWriter)) {
                writeStartObject()
                nativeMessage.serialize(this)
                close()
            }
            val data = stringWriter.toString()

            android.util.Log.d("TelnetroWebViewConsole", data)
        }

        val message = run {
            val stringWriter = StringWriter()
            val jsonFactory = JsonFactoryHolder.jsonFactory
            with(jsonFactory.createGenerator(stringWriter)) {
                writeStartObject()
                envelope.serialize(this)
                close()
            }
            stringWriter.toString()
        }
        // The JSON is inserted as an object literal argument, and the null callback discards the
        // script's result.
        webViewInternal?.evaluateJavascript("__telnetroHandleIncomingMessage($message)", null)
    }

    /**
     * Final, so the call in init always reaches FrameLayout's version and no subclass override
     * runs during construction.
     */
    final override fun addView(view: View?) {
        super.addView(view)
    }

    public override fun setBackgroundColor(@ColorInt color: Int) {
        super.setBackgroundColor(color)
        webViewInternal?.setBackgroundColor(color)
    }

    /**
     * Replaces any earlier callback; on renderer loss the bridge is destroyed at most once, then
     * the caller is notified.
     */
    public fun setOnRendererProcessCrashInternal(onRendererCrash: () -> Unit) {
        webViewClient.renderGoneCallback = {
            bridge.runIfNotDestroyed(DestroyBridgeAction(bridge))
            onRendererCrash()
        }
    }

    public fun destroyInternal() {
        // Detaches the WebView before its teardown.
        removeAllViews()

        // Release the WebView's resources before dropping the reference to it.
        webViewInternal?.apply {
            clearHistory()
            // Loading a blank page stops the current content before onPause and destroy.
            loadUrl("about:blank")
            onPause()
            removeAllViews()
            destroy()
        }

        // Clears the shared registries so the engine and handlers no longer reach old publications
        // or data sources.
        storage.resourceProviders.clear()
        storage.dataSources.clear()
        storage.publicationMap.clear()
        bridge.runIfNotDestroyed(DestroyBridgeAction(bridge))
        webViewInternal = null
    }

    public override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    public companion object {
        private const val ASSET_PATH_SCHEME = "/assets/"
        private const val DATASOURCE_PATH_SCHEME = "/datasource/"
        private const val TELNETRO_REQUEST_DOMAIN = "appinternal.telnetro.com"
        private const val JAVASCRIPT_INTERFACE_NAME = "__telnetroAndroid"
        /**
         * Built from the same domain and asset prefix as the asset loader, so the index page is
         * served from the app's assets.
         */
        private const val INDEX_URL = "https://${TELNETRO_REQUEST_DOMAIN}${ASSET_PATH_SCHEME}com_telnetro/index.html"
        private const val TAG = "TelnetroView"
    }
}
