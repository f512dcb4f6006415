package rating

import api2.ApiCallExecutor
import api2.BeatApiService
import api2.CommonApiCallHandler
import api2.HeaderPaginationHandler
import api2.Producer
import app.content.PaginatedCollection
import app.model.ChangeId
import app.model.Rating
import app.useractions.createRating
import app.useractions.updateRating
import java.time.OffsetDateTime
import no.rensavo.data.common.model.dto.CollectionRatingResultDto
import no.rensavo.data.common.model.dto.RatingDto
import preferences.Preferences
import result.Result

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

    /** The handler that also reads the answers' headers, for the pages. */
    private val pageHandler: CommonApiCallHandler = cache

    /** The page of the release's ratings that starts at item [page]. */
    suspend fun fetchReleaseRatings(releaseId: String, page: Int, size: Int): Result<PaginatedCollection<Rating?>> =
        pageHandler.performApiCall(null, options.create(CollectionRatingMapper).produce) {
            apiClient.getReleaseRatings(releaseId, queryBuilder.pageQuery(page, size, "ratings"))
        }

    /** The signed-in user's own rating of the release, null when there is none. */
    suspend fun fetchUserRating(releaseId: String): Result<RatingDto?> =
        cache.execute({ dto: CollectionRatingResultDto -> dto.ratings.firstOrNull() }) { apiClient.getRatings(releaseId, "release") }

    suspend fun postReleaseRating(releaseId: String, rating: Int, review: String?, baseChangeId: Long, date: OffsetDateTime) =
        createRating(releaseId, "release", rating, review, baseChangeId, date)

    suspend fun patchReleaseRating(ratingId: String, rating: Int, review: String?, baseChangeId: Long, date: OffsetDateTime): Result<ChangeId?> =
        updateRating(ratingId, rating, review, baseChangeId, date)
}
