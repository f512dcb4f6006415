/*
 * Builds a PaginatedCollection from a response body and its Content-Range header, with the Factory
 * supplying the mapper from body to items. A missing or unparsable header is logged and treated as
 * the final page, with no position.
 */
package api2

import app.content.PaginatedCollection
import logging.logError
import retrofit2.Response

class HeaderPaginationHandler<T, R>(
    private val baseDtoMapper: (T) -> List<R>
) :
    Producer<T, R> {

    class Factory : Producer.Factory {

        override fun <T, R> create(dtoMapper: (T) -> List<R>): HeaderPaginationHandler<T, R> =
            HeaderPaginationHandler(dtoMapper)
    }

    override val produce: suspend (T, Response<*>) -> PaginatedCollection<R> = { body, response ->
        val rawHeaderValue = response.headers()[CONTENT_RANGE_HEADER]
        val headerInfo: Pair<Boolean, Int?>? = rawHeaderValue?.let { CONTENT_RANGE_PATTERN.find(it) }
            ?.let { matchResult ->
                runCatching {
                    // Groups 3 and 4 are the range end and the total, so "items 0-24/100" gives 24
                    // and 100, more items because 100 > 25, and last position 24; "items 0-99/100"
                    // shows no more items. Numbers too large for Int fail toInt and count as
                    // unparsable.
                    val lowerLimit = matchResult.groupValues[MATCH_RESULT_HEADER_LOWER].toInt()
                    val upperLimit = matchResult.groupValues[MATCH_RESULT_HEADER_UPPER].toInt()
                    (upperLimit > lowerLimit + 1) to lowerLimit
                }.getOrNull()
            }

        if (headerInfo == null) {
            logError { "Unable to parse content range header: $rawHeaderValue" }
        }

        val (moreItemsAvailable, lastItemPosition) = headerInfo ?: (false to null)

        PaginatedCollection(
            items = baseDtoMapper(body),
            moreItemsAvailable = moreItemsAvailable,
            lastItemPosition = lastItemPosition
        )
    }

    companion object {

        private val CONTENT_RANGE_PATTERN = "^(.+) (\\d+)-(\\d+)/(\\d+)\$".toRegex()
        private const val CONTENT_RANGE_HEADER = "Content-Range"
        private const val MATCH_RESULT_HEADER_LOWER = 3
        private const val MATCH_RESULT_HEADER_UPPER = 4
    }
}
