/*
 * Loads releases, actors and series from the remote API and returns each outcome as a Result. Most
 * calls go through requestRunner.performApiCall, which takes a lambda that turns the response DTO
 * into the returned value. Paged reads go through fetchPage and then fetchReleasePage, which
 * builds the range query with pager. fetchResources starts actor, series and series-release loads
 * at the same time. Inside those coroutine blocks, failures are thrown as ReleaseException and
 * turned back into Result.Error at the outer catch, while CancellationException is always
 * rethrown.
 */
package release2

import api2.BeatApiService
import api2.CommonApiCallHandler
import api2.PaginatedCollectionFetcher
import api2.Producer
import app.content.PaginatedCollection
import app.content2.ImagePresets
import app.model.ReleaseType
import app.content2.AvatarSource
import app.mapping.ContentMappers
import app.model.Actor
import app.series2.SeriesRemoteDataSource
import errors.ForbiddenError
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import no.rensavo.data.common.model.dto.ChargeBodyDto
import no.rensavo.data.common.model.dto.ReleaseDto
import no.rensavo.data.common.model.dto.ReleasesCollectionResultDto
import no.rensavo.data.common.model.dto.ReleasesIdCollectionResultDto
import no.rensavo.data.common.model.dto.SingleReleaseResultDto
import no.rensavo.data.common.model.dto.SingleSeriesResultDto
import no.rensavo.sdk.android.apiclient.data.model.dto.SingleActorResultDto
import preferences.Preferences
import release.ReleaseAvailability
import release.ReleaseCompoundData
import api.errors.ApiError
import okhttp3.ResponseBody
import result.Result
import result.getOrThrow
import result.toUnitResult
import kotlin.coroutines.coroutineContext
import app.release2.FetchAllReleases
import app.release2.ReleaseException
import app.release2.FilterPresentReleaseIds
import app.release2.ReleasesCollectionExtractor
import retrofit2.Response

class ReleaseRemoteDataSource @Inject constructor(
    val apiClient: BeatApiService,
    val requestRunner: CommonApiCallHandler,
    val mapper: ImagePresets,
    val pager: Preferences,
    private val endpointProvider: Producer.Factory,
    private val remoteFetcher: PaginatedCollectionFetcher,
    private val dispatcher: CoroutineDispatcher,
    private val compoundFetcher: SeriesRemoteDataSource
) {

    /**
     * Loads an actor with the actor's top releases. A ReleaseException is unwrapped back to its
     * inner error; any other throwable becomes a generic error.
     */
    suspend fun loadRelease(producingTrailerId: String): Result<Pair<Actor, List<ReleaseDto>>> = try {
        // The actor and top-release calls run one after the other, so if the actor load fails the
        // top releases are never requested.
        withContext(coroutineContext) {
            // getOrThrow turns an error Result into a thrown ReleaseException; the catch below
            // unwraps it back to the original error.
            val actor = requestRunner.performApiCall(null, { dto: SingleActorResultDto -> ContentMappers.actorMapper(dto.actor) }) {
                apiClient.getArtist(producingTrailerId, mapper.presetWidths(AvatarSource.AvatarType.ACTOR))
            }.getOrThrow(::ReleaseException)
            val releases = requestRunner.performApiCall(null, { dto: ReleasesCollectionResultDto -> dto.releases }) {
                apiClient.getArtistTopReleases(producingTrailerId, mapper.presetWidths(AvatarSource.AvatarType.RELEASE))
            }.getOrThrow(::ReleaseException)
            Result.Success(actor to releases)
        }
    } catch (error: CancellationException) {
        // Rethrown so that coroutine cancellation keeps propagating instead of being reported as a
        // Result.Error; this catch has to come before the Throwable catch.
        throw error
    } catch (error: Throwable) {
        Result.Error(
            if (error is ReleaseException) error.error
            else ApiError("Unable to load release data", error)
        )
    }

    /** Fetches every page of releases; handler makes the call for one page's range query. */
    suspend fun fetchReleases(handler: suspend (String) -> Response<ReleasesCollectionResultDto>) =
        remoteFetcher.fetchPages(
            endpointProvider.create(ReleasesCollectionExtractor),
            "releases",
            FetchAllReleases(handler)::invoke
        )

    /**
     * Requests page 0 with up to 50 items, filtered to the single release number position; for
     * example, position 7 is sent as the range "7-7".
     */
    suspend fun fetchNextRelease(
        seriesId: String,
        position: Int,
        type: ReleaseType
    ) = when (val result = fetchPage(seriesId, 0, 50, position)) {
        is Result.Success -> {
            val items = result.data.items
            // The returned items are still checked for an exact releaseNumber match before the
            // release counts as available.
            val found = items.firstOrNull { it.series?.releaseNumber == position }
            // The cases are checked in order: a match always wins, podcasts are Unknown even when
            // nothing came back, a non-empty page with no match is Unknown, and only an empty
            // non-podcast page is Unavailable.
            val availability = when {
                found != null -> ReleaseAvailability.Available(found)
                type == ReleaseType.PODCAST ->
                    ReleaseAvailability.Unknown
                items.isNotEmpty() -> ReleaseAvailability.Unknown
                else -> ReleaseAvailability.Unavailable
            }
            Result.Success(availability)
        }
        is Result.Error -> result
    }

    /** Fetches the release; publish asks for its tracks as well. */
    suspend fun updateReleaseState(
        id: String,
        publish: Boolean
    ) = requestRunner.performApiCall(null, { dto: SingleReleaseResultDto -> dto.release }) {
        // When publish is true, "tracks" is passed as the extra argument; otherwise an empty
        // string is passed.
        apiClient.getRelease(id, mapper.presetWidths(AvatarSource.AvatarType.RELEASE), if (publish) "tracks" else "")
    }

    /**
     * Gathers related data for a release: authors and narrators, the series, and the series
     * releases. Each part is left null when its source field is missing.
     */
    suspend fun fetchResources(resources: ReleaseDto) = try {
        withContext(coroutineContext) {
            // Actors are de-duplicated by id so each one is loaded once, and each load runs in its
            // own async. If any child fails, the scope is cancelled and the ReleaseException
            // reaches the catch below.
            val authorDeferred = resources.actors?.run {
                // only load authors and narrators
                filter { it.role == "author" || it.role == "narrator" }
                    .distinctBy { it.id }
                    .map {
                        async {
                            loadRelease(it.id).getOrThrow(::ReleaseException)
                        }
                    }
            }

            // Both the series details and the series releases are requested only when the release
            // has a series id.
            val seriesDeferred = resources.series?.seriesId?.let { collectionId ->
                async {
                    requestRunner.performApiCall(null, { dto: SingleSeriesResultDto -> dto.series }) {
                        // Uses the series data source's client and its headerProvider, which
                        // supplies the image widths for series images.
                        compoundFetcher.apiClient.getSeries(collectionId, compoundFetcher.headerProvider.presetWidths(AvatarSource.AvatarType.SERIES))
                    }.getOrThrow(::ReleaseException)
                }
            }

            val releasesDeferred = resources.series?.seriesId?.let { concurrentCoroutineLaunches ->
                async {
                    // Passing null as the count makes fetchSeriesReleases ask for 50 releases.
                    fetchSeriesReleases(concurrentCoroutineLaunches, null).getOrThrow(::ReleaseException)
                }
            }

            // All three deferred values are started before any await, so the loads overlap;
            // awaiting here only collects the results.
            val actorsResult = authorDeferred?.awaitAll()
            val seriesResult = seriesDeferred?.await()
            val seriesReleaseResult = releasesDeferred?.await()

            Result.Success(
                ReleaseCompoundData(
                    actorData = actorsResult,
                    series = seriesResult,
                    seriesReleases = seriesReleaseResult
                )
            )
        }
    } catch (error: CancellationException) {
        throw error
    } catch (error: Throwable) {
        Result.Error(
            error = (if (error is ReleaseException) error.error
            else ApiError("Unable to load release data", error))
        )
    }

    /**
     * The first argument to pageQuery is page times pageSize; for example, page 2 with pageSize 50
     * passes 100 and 50. The response is mapped by the producer built from
     * ReleasesCollectionExtractor.
     */
    private suspend fun fetchReleasePage(
        page: Int,
        pageSize: Int,
        run: suspend (String) -> Response<ReleasesCollectionResultDto>
    ) = requestRunner.performApiCall(
        null,
        endpointProvider.create(ReleasesCollectionExtractor).produce
    ) { run(pager.pageQuery(page * pageSize, pageSize, "releases")) }

    suspend fun fetchSeriesReleases(
        seriesId: String,
        n: Int?
    ): Result<List<ReleaseDto>> {
        // Only page 0 is requested, so at most one page of releases comes back, of size
        // requestedCount.
        val requestedCount = n ?: 50
        return when (val result = fetchPage(seriesId, 0, requestedCount)) {
            is Result.Success -> Result.Success(result.data.items)
            is Result.Error -> result
        }
    }

    /**
     * Returns the release ids from the response as plain strings. The request itself is made by
     * FilterPresentReleaseIds, which is given this data source and both ids.
     */
    suspend fun linkSeriesEntry(
        publicationId: String,
        seriesId: String
    ) = requestRunner.performApiCall(
        null,
        { dto: ReleasesIdCollectionResultDto -> dto.ids.map { it.id } },
        FilterPresentReleaseIds(this, publicationId, seriesId)::invoke
    )

    /**
     * The response body is discarded. A 403 error is replaced with a ForbiddenError that keeps the
     * code and description, other errors pass through unchanged, and the result is reduced to a
     * unit Result.
     */
    suspend fun purchaseRelease(id: String) =
        when (val result = requestRunner.performApiCall(null, { _: ResponseBody -> Unit }) {
            apiClient.createCharge(
                charge = ChargeBodyDto(
                    reason = "purchase",
                    entityType = "release",
                    entityId = id,
                    paymentType = 5,
                    source = "XCR"
                )
            )
        }) {
            is Result.Success -> result
            is Result.Error -> Result.Error(
                result.error.let { error ->
                    if (
                            (error.responseCode == HttpURLConnection.HTTP_FORBIDDEN)
                    ) ForbiddenError(error.responseCode, error.description) else error
                }
            )
        }.toUnitResult()

    /**
     * fetch a page of Releases for an item
     */
    private suspend fun fetchPage(
        itemId: String,
        page: Int,
        pageSize: Int,
        s: Int? = null
    ) = fetchReleasePage(
        page = page,
        pageSize = pageSize,
        // With a release number only that number is asked for; without one, every number.
        run = { range ->
            apiClient.getReleasesInSeries(itemId, s?.let { "$it-$it" } ?: "", mapper.presetWidths(AvatarSource.AvatarType.RELEASE), range)
        }
    )
}
