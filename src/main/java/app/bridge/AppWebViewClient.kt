/*
 * Routes the WebView's navigation, renderer crashes and resource requests. Top-level URL loads
 * other than blob: and data: are blocked, and a renderer crash goes to an optional callback. Each
 * resource request tries the asset loader first, then the bridge handler for one internal host,
 * and otherwise falls through to normal network loading. Exceptions thrown by the bridge handler
 * become small text/plain error responses instead of propagating into the WebView.
 */
package app.bridge

import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.webkit.WebViewClientCompat
import androidx.webkit.WebViewAssetLoader

internal class AppWebViewClient(
    private val assetLoader: WebViewAssetLoader,
    private val bridgeMessageHandler: ResourceProviderWebHandler // Handles requests to appinternal.telnetro.com
) : WebViewClientCompat() {
    /**
     * Set by the owner to react to a renderer crash; while it is null, the base client's default
     * handling applies.
     */
    var renderGoneCallback: (() -> Unit)? = null

    /**
     * Returning true cancels the navigation, so only null, blob: and data: URLs are left for the
     * WebView to load; an https link, for example, is never opened in this view.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        return when {
            url == null -> false
            // Let the WebView load blob: and data: URLs itself
            url?.startsWith("blob:") == true -> false
            url?.startsWith("data:") == true -> false
            else -> true
        }
    }

    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
        // Read once into a local so the null check and the call see the same value even if the
        // field is reassigned in between.
        val callback = renderGoneCallback

        if (callback == null) {
            return super.onRenderProcessGone(view, detail);
        } else {
            callback();
        }

        // Returning true reports the crash as handled by the app, so the process is not killed by
        // the default handling.
        return true
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest?): WebResourceResponse? {
        // A null result means the WebView loads the request itself.
        if (request == null) {
            return null
        }

        val requestUri = request.url

        // The first path handler that matches and gives a response wins.
        val assetLoaderResponse = assetLoader.shouldInterceptRequest(requestUri)
        if (assetLoaderResponse != null) {
            return assetLoaderResponse
        }

        // If the AssetLoader has no match, handle the request here or return null to let the normal loading
        // of external resources approach kick in.
        return try {
            when {
                // Only requests to the internal bridge host reach the bridge handler; requests to
                // other hosts return null and load from the network.
                request.url.host == "appinternal.telnetro.com" -> bridgeMessageHandler.handleRequest(request)
                else -> null
            }
        } catch (error: Exception) {
            // BadRequestException and any other ResourceException give 400, and every other
            // exception gives 500 with its message as the reason phrase.
            when (error) {
                is ResourceException -> {
                    when (error) {
                        is ResourceNotFoundException -> {
                            WebResourceResponse("text/plain", "utf-8", 405, "Method Not Allowed", null, null)
                        }
                        is BadRequestException -> {
                            WebResourceResponse("text/plain", "utf-8", 400, "Bad request", null, null)
                        }
                        else -> {
                            WebResourceResponse("text/plain", "utf-8", 400, "Bad request", null, null)
                        }
                    }
                }
                else -> {
                    // The fallback keeps the reason phrase non-null when the exception carries no
                    // message.
                    WebResourceResponse("text/plain", "utf-8", 500, error.message ?: "Internal Error", null, null)
                }
            }
        }

    }
}
