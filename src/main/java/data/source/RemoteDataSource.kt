/*
 * Fetches byte ranges and the total size of a resource over HTTP with OkHttp, logging and
 * rethrowing every failure. readChunk sends a GET with a Range header. getSize first tries a HEAD
 * request and falls back to a GET, reading Content-Length from whichever succeeds. Both calls
 * block on execute, and getSize refuses to run on the main thread.
 */
package data.source

import android.os.Looper
import logging.logDebug
import logging.logError
import logging.logWarning
import okhttp3.OkHttpClient
import okhttp3.Request

internal class RemoteDataSource(private val url: String, private val httpClient: OkHttpClient) :
    DataSource {
    override fun readChunk(start: Long, end: Long): ByteArray {
        // The end of an HTTP byte range is inclusive
        val request = Request.Builder().url(url).get()
            .header("Range", "bytes=$start-${end - 1}")
            .build()
        try {
            // use closes the response and its body on every path, including the null branch.
            return httpClient.newCall(request).execute().use {
                // Only codes 200 to 299 count as success. Any other code ends as null and then as
                // the IllegalStateException.
                when (it.isSuccessful) {
                    // A missing body also yields null and so the same exception.
                    true -> it.body?.bytes()
                    else -> {
                        logWarning(this) {
                            NonSuccessResponseMessage.instance()
                        }
                        null
                    }
                }
            } ?: throw IllegalStateException("Data is not accessible")
        } catch (exception: Throwable) {
            logError(this, exception) {
                ReadFailedMessage.instance()
            }
            throw exception
        }
    }

    override fun getSize(): Long {
        // Throws IllegalStateException on the main thread, since both requests below block.
        check(Looper.getMainLooper() != Looper.myLooper()) { "It should be called only on a worker thread" }
        try {
            logDebug(this, SizeRetrievalMessage(url))
            // Any of these leads to the GET fallback: a failed HEAD, a missing header or a
            // non-numeric header. If both requests give null, the IllegalArgumentException
            // follows.
            return fetchContentLength(
                RemoteDataSource@ this,
                url,
                "HEAD"
            ) ?: fetchContentLength(this, url, "GET")
                ?: throw IllegalArgumentException("Content-Length is not accessible")
        } catch (exception: Throwable) {
            logError(this, exception) {
                SizeFailedMessage.instance()
            }
            throw exception
        }
    }

    companion object {
        /**
         * Returns Content-Length as a Long, or null when the response is unsuccessful or the
         * header is absent or not numeric. Network errors from execute propagate.
         */
        private fun fetchContentLength(
            re: RemoteDataSource,
            url: String,
            method: String
        ): Long? {
            val request = Request.Builder().url(url)
                .method(method, null)
                .build()

            // For the GET fallback only headers are read, and use closes the response without
            // consuming the body.
            return re.httpClient.newCall(request).execute().use {
                if (it.isSuccessful) {
                    it.headers["Content-Length"]?.toLongOrNull()
                } else {
                    logWarning(re) {
                        "Data fetching failed for $method request: ${it.code}"
                    }
                    null
                }
            }
        }
    }
}
