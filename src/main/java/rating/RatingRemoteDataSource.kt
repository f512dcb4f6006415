package rating

import api2.ApiCallExecutor
import api2.BeatApiService
import api2.CommonApiCallHandler
import api2.HeaderPaginationHandler
import api2.PaginationHandler
import api2.QueryBuilder
import app.prefs.Preferences

class RatingRemoteDataSource(
    internal val apiClient: BeatApiService,
    cache: CommonApiCallHandler,
    queryBuilder: Preferences,
    options: HeaderPaginationHandler.Factory
) {
    /**
     * Each field exposes its constructor argument through a supertype: ApiCallExecutor,
     * QueryBuilder and PaginationHandler.Factory.
     */
    internal val cache: ApiCallExecutor = cache
    internal val queryBuilder: QueryBuilder = queryBuilder
    internal val options: PaginationHandler.Factory = options
}
