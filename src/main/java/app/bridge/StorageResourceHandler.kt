/*
 * Serves byte ranges of registered data sources to the WebView through WebViewAssetLoader. A
 * request path names a source id, an offset and a length, and the chunk fetched from that source
 * is returned as an octet-stream body. A bad path, an unknown source or a failed fetch gives a 404
 * with no body. Both kinds of response carry the same no-cache and cross-origin headers.
 */
package app.bridge

import android.webkit.WebResourceResponse
import app.annotation.ResourceRegistry
import androidx.webkit.WebViewAssetLoader
import java.io.ByteArrayInputStream

internal class StorageResourceHandler(private val storage: ResourceRegistry) : WebViewAssetLoader.PathHandler {
    companion object {
        /**
         * Lets any origin read the bytes with GET and lets scripts see Content-Length.
         */
        val DEFAULT_HEADERS = mapOf(
            "Cache-Control" to "no-cache",
            "Access-Control-Allow-Methods" to "GET",
            "Access-Control-Allow-Origin" to "*",
            "Access-Control-Expose-Headers" to "Content-Length",
        )

        @JvmStatic
        fun errorResponse(): WebResourceResponse {
            return WebResourceResponse(
                "text/plain",
                "utf-8",
                404,
                "ERROR",
                DEFAULT_HEADERS,
                null // no body
            )
        }
    }

    /**
     * path is the part after the loader's registered prefix. For example, "3/1024/512" asks source
     * 3 for 512 bytes from offset 1024, while "3/1024" or a path with a trailing slash has the
     * wrong segment count and gets a 404.
     */
    override fun handle(path: String): WebResourceResponse {
        val pathComponents: List<String> = path.split("/")

        val encodeSourceId: Int
        val resourceOffset: Long
        val length: Long

        if (pathComponents.size == 3) {
            // A non-numeric or out-of-range segment ends parsing with the error response.
            encodeSourceId = pathComponents[0].toIntOrNull() ?: return errorResponse()
            resourceOffset = pathComponents[1].toLongOrNull() ?: return errorResponse()
            length = pathComponents[2].toLongOrNull() ?: return errorResponse()

        } else {
            return errorResponse()
        }

        val dataSource = storage.dataSources[encodeSourceId] ?: return errorResponse()

        return try {
            val chunk = dataSource.fetchChunk(resourceOffset, length)


            // The whole chunk is held in memory, and the charset stays null because the body is
            // binary.
            val bodyStream = ByteArrayInputStream(chunk)

            WebResourceResponse(
                "application/octet-stream",
                null,
                200,
                "OK",
                DEFAULT_HEADERS,
                bodyStream
            )
        } catch (error: Exception) {
            // Any exception from the fetch is reported as the same 404, without its message.
            errorResponse()
        }

    }
}
