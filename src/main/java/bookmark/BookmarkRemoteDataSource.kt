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
     * Only apiClient and apiRetry are visible outside this class. These two are kept private under
     * narrower types.
     */
    private val apiMapper: ApiCallExecutor = apiMapper
    private val apiSerializer: Producer.Marker = apiSerializer
}
