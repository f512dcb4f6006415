/*
 * Serves WebView requests for provider resources. handleRequest parses the internal URL into a
 * provider id and path, and turns the custom range header and the Accept header into
 * ResourceRequestOptions. It then looks the provider up in the registry, answering HEAD with
 * metadata only and GET with the resource stream. The companion helpers parse those headers and
 * build the response headers, including a range-adjusted length and a custom content-range header.
 * The one stored dependency decides which members work, since each member casts it to its own
 * type.
 */
package app.bridge

import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import availability.AvailabilityProvider
import com.telnetro.core.io.ResourceRequestOptions
import provider.ResourceProviderRegistry
import reader.ReadingSystem
import repository.ListingRepository
import com.telnetro.core.io.ByteRange
import com.telnetro.core.io.ResourceMetadata

class ResourceProviderWebHandler : ReadingSystem {

    // Holds whichever dependency this instance was built with; each member casts it to the type it needs
    @JvmField
    val sessionStore: Any

    constructor(availabilityProvider: AvailabilityProvider) {
        this.sessionStore = availabilityProvider
    }

    constructor(resourceRegistry: ResourceProviderRegistry) {
        this.sessionStore = resourceRegistry
    }

    constructor(sessionStore: ListingRepository) {
        this.sessionStore = sessionStore
    }

    /**
     * Works only on an instance built with the AvailabilityProvider constructor; otherwise the
     * cast throws ClassCastException.
     */
    override fun isAvailable(): Boolean = (sessionStore as AvailabilityProvider).isReady()

    /**
     * Needs an instance built from a ResourceProviderRegistry, because both branches cast the
     * stored dependency to it. An unparsable URL throws BadRequestException, an unknown provider
     * id throws ResourceLoadException, and any method other than GET or HEAD throws
     * ResourceNotFoundException. Every response returned has status 200, with the MIME type and
     * encoding left null.
     */
    fun handleRequest(request: WebResourceRequest): WebResourceResponse {
        when (request.method) {
            // Head request
            "HEAD" -> {
                val resourceProviderUrl = ResourceProviderUrl.UrlParser.parse(request.url)
                    ?: throw BadRequestException("Invalid URL ${request.url}")

                val range = parseRange(request)
                val acceptedTypes = getAcceptedTypes(request)
                val requestOptions  = ResourceRequestOptions(
                    acceptedTypes,
                    range
                )

                // Selecting resource provider and getting resource
                return (sessionStore as ResourceProviderRegistry).resourceProviders[resourceProviderUrl.resourceProviderId]?.let { resourceProvider ->
                    val acceptedTypeOptionsObject = ResourceRequestOptions(
                        acceptedTypes,
                        range
                    )
                    // HEAD reads only the metadata, so the response below carries headers but a
                    // null body.
                    val metadata = resourceProvider.fetchMetadata(
                        resourceProviderUrl.path,
                        acceptedTypeOptionsObject
                    )

                    WebResourceResponse(
                        null, null,
                        200, "OK",
                        buildHeaders(metadata, resourceProviderUrl.path, range, requestOptions),
                        null
                    )
                } ?: throw ResourceLoadException("Resource provider not found")
            }
            "GET" -> {
                val resourceProviderUrl = ResourceProviderUrl.UrlParser.parse(request.url)
                    ?: throw BadRequestException("Invalid URL ${request.url}")

                val range = parseRange(request)
                val acceptedTypes = getAcceptedTypes(request)
                val requestOptions  = ResourceRequestOptions(
                    acceptedTypes,
                    range
                )

                Log.d("ResourceProviderInter", "Handle get resource thread: " + Thread.currentThread().name)
                return (sessionStore as ResourceProviderRegistry).resourceProviders[resourceProviderUrl.resourceProviderId]?.let { resourceProvider ->
                    val resource = resourceProvider.fetch(
                        resourceProviderUrl.path,
                        requestOptions,
                    )

                    // The resource stream becomes the body, and the headers are built from the
                    // fetched resource's metadata with the same range as in the HEAD branch.
                    WebResourceResponse(
                        null, null,
                        200, "OK",
                        buildHeaders(resource.metadata, resourceProviderUrl.path, range, requestOptions),
                        resource.asInputStream()
                    )
                } ?: throw ResourceLoadException("Resource provider not found")
            }
            else -> throw ResourceNotFoundException("Method was not either get or head")
        }
    }

    companion object {
        @JvmStatic
        fun parseRange(request: WebResourceRequest): ByteRange? {
            // Only the custom range header is read, not the standard Range header; without it the
            // request has no range.
            val rangeString = request.requestHeaders["X-Telnetro-Range"] ?: return null

            when (rangeString.startsWith("bytes")) {
                true -> {
                    // "bytes=0-99" splits into ["0", "99"], giving start 0 and end 100. An empty
                    // part, as in "bytes=100-", makes toLong throw NumberFormatException.
                    val range = rangeString.removePrefix("bytes=").split("-")
                    // The header's end is inclusive, the range's end is exclusive
                    val byteRange = ByteRange(start = range.first().toLong(), end = range.last().toLong() + 1)
                    return byteRange
                }
                false -> throw BadRequestException("The request does not contain the correct data")
            }
        }

        /**
         * "text/html, image/png" gives ["text/html", "image/png"]; without an Accept header the
         * result is null.
         */
        @JvmStatic
        fun getAcceptedTypes(request: WebResourceRequest): List<String>? =
            request.requestHeaders["Accept"]?.split(",")?.map { it.trim() }

        @JvmStatic
        fun buildHeaders(metadata: ResourceMetadata, path: String, requestRange: ByteRange?, opt: ResourceRequestOptions): LinkedHashMap<String, String> {

            val headers = linkedMapOf(
                "Cache-Control" to "no-store"
            )

            // Content-Type prefers the metadata type, else looks up the text after the last dot of
            // the path, so "OEBPS/ch1.xhtml" looks up "xhtml". With neither, the header is
            // omitted. A null acceptRanges counts as false and gives "none".
            metadata.let {
                headers["Accept-Ranges"] = when (it.acceptRanges == true) {
                    true -> "bytes"
                    false -> "none"
                }

                (it.contentType ?: MimeTypes.mimeTypes[path.split(".").last()])?.let { contentType ->
                    headers["Content-Type"] = contentType
                }

                // Get content length
                val requestEnd = requestRange?.end
                // A requested range with start 0 and end 100 gives length 100. Without a range end
                // the metadata length is used, and if that is also null the header is left out.
                val contentLen = if (requestEnd == null) it.contentLength else requestEnd - requestRange!!.start

                contentLen?.let { len ->
                    headers["Content-Length"] = len.toString()
                }

                // Without a requested range or any known end, the header carries "null"
                var contentRange: String? = null
                opt.range?.let { range ->
                    val endVal = range.end ?: it.contentLength

                    if (endVal != null) {
                        val contentRangeEnd = endVal - 1
                        contentRange = "bytes ${opt.range!!.start}-${contentRangeEnd}/${it.contentLength ?: "*"}"
                    }
                }

                headers["X-Telnetro-Content-Range"] = contentRange.toString()
            }

            return headers
        }
    }
}
