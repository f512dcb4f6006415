package rating

import api2.ApiCallExecutor
import api2.BeatApiService
import api2.CommonApiCallHandler
import api2.HeaderPaginationHandler
import api2.Producer
import preferences.Preferences

class RatingRemoteDataSource(
    internal val apiClient: BeatApiService,
    cache: CommonApiCallHandler,
    queryBuilder: Preferences,
    options: HeaderPaginationHandler.Factory
) {
    /**
     * Each field exposes its constructor argument: the call handler as an ApiCallExecutor, the
     * page query builder, and the pagination handler factory as a Producer.Factory.
     */
    internal val cache: ApiCallExecutor = cache
    internal val queryBuilder: Preferences = queryBuilder
    internal val options: Producer.Factory = options
}
