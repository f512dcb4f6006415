/*
 * Walks a paged endpoint from position zero, appending each page's items until the server reports
 * no more items or gives no last position. A failed page ends the walk with that error, and the
 * items already gathered are dropped.
 */
package api2

import preferences.Preferences
import result.Result
import retrofit2.Response

/**
 * Generic fetcher that iterates pages and aggregates items.
 */
class PaginatedCollectionFetcher(
    private val executor: CommonApiCallHandler,
    private val urlBuilder: Preferences
) {

    suspend fun <D, R> fetchPages(
        fromApiResponse: Producer<R, D>,
        urlFragment: String,
        call: suspend (String) -> Response<R>
    ): Result<List<D>> {
        val aggregated = mutableListOf<D>()
        var start: Int? = 0
        do {
            val result = executor.performApiCall(null, fromApiResponse.produce) {
                // start is a captured var, so it cannot be smart-cast inside the lambda. The loop
                // only runs while start is non-null.
                val pageStart = requireNotNull(start)
                // Releases and bookmarks are fetched in larger pages.
                val pageSize = if (urlFragment == "releases" || urlFragment == "bookmarks") 100 else 20
                call(urlBuilder.pageQuery(pageStart, pageSize, urlFragment))
            }
            when (result) {
                is Result.Success -> {
                    aggregated.addAll(result.data.items)
                    val hasNext = result.data.moreItemsAvailable
                    // A page ending at position 99 makes the next request start at 100.
                    start = result.data.lastItemPosition?.plus(1)
                    if (!hasNext || start == null) return Result.Success(aggregated)
                }
                is Result.Error -> return Result.Error(result.error)
            }
        } while (!(start == null))
        return Result.Success(aggregated)
    }
}
