package bookmark

import api2.ApiCallExecutor
import api2.BeatApiService
import api2.CommonApiCallHandler
import api2.HeaderPaginationHandler
import api2.PaginatedCollectionFetcher
import api2.Producer

internal class BookmarkRemoteDataSource(
    internal val apiClient: BeatApiService,
    apiMapper: CommonApiCallHandler,
    apiSerializer: HeaderPaginationHandler.Factory,
    internal val apiRetry: PaginatedCollectionFetcher
) {
    /**
     * Both are kept under narrower types; apiMapper is also read by the user-actions sync, which
     * posts bookmarks through it.
     */
    internal val apiMapper: ApiCallExecutor = apiMapper
    private val apiSerializer: Producer.Marker = apiSerializer
}
