package app.bridge

import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.webkit.WebViewClientCompat
import app.assets.AssetLoader

internal class AppWebViewClient(
    private val assetLoader: AssetLoader,
    private val bridgeMessageHandler: FallbackResponder // Handles requests to appinternal.telnetro.com
) : WebViewClientCompat() {
    var renderGoneCallback: (() -> Unit)? = null

    /**
     * Returning true stops the WebView from navigating, so only blob: and data: URLs are loaded in
     * place.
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

    /**
     * Returning true tells WebView the crash was handled, which keeps the app process alive; with
     * no callback the default handling applies.
     */
    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
        val callback = renderGoneCallback

        if (callback == null) {
            return super.onRenderProcessGone(view, detail);
        } else {
            callback();
        }

        return true
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest?): WebResourceResponse? {
        if (request == null) {
            return null
        }

        val requestUri = request.url

        var assetLoaderResponse: WebResourceResponse? = null
        // The first handler that matches and returns a non-null response wins; a null response
        // moves on to the next handler.
        loop@ for (handler in assetLoader.pathHandlers) {
            val paths = handler.pathPrefix
            val requestedHandler = when {
                // Plain http is matched only when the handler allows it, and only http or https is
                // matched at all.
                requestUri.scheme == "http" && !handler.allowHttp -> null
                requestUri.scheme != "http" && requestUri.scheme != "https" -> null
                requestUri.authority != handler.authority -> null
                !requestUri.path.startsWith(paths) -> null
                else -> handler.handler
            } ?: continue // Handler doesn't match this request

            // Strips the prefix, e.g. prefix "/storage/" and path "/storage/3/0/100" give
            // "3/0/100". The prefix is used as a regex pattern.
            val path = requestUri.path.replaceFirst(Regex(paths), "")
            assetLoaderResponse = requestedHandler.loadResource(path)
            if (assetLoaderResponse != null) {
                break@loop
            }
        }
        if (assetLoaderResponse != null) {
            return assetLoaderResponse
        }

        // If the AssetLoader has no match, handle the request here or return null to let the normal loading
        // of external resources approach kick in.
        return try {
            when {
                // Only this host reaches the bridge; any other unmatched URL returns null and
                // loads normally.
                request.url.host == "appinternal.telnetro.com" -> bridgeMessageHandler.handleRequest(request)
                else -> null
            }
        } catch (error: Exception) {
            // ResourceException subclasses map to 4xx statuses; any other exception becomes 500
            // with its message as the reason.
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
                    WebResourceResponse("text/plain", "utf-8", 500, error.message ?: "Internal Error", null, null)
                }
            }
        }

    }
}
