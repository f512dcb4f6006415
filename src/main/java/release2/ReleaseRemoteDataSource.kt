package release2

import api2.BeatApiService
import api2.CommonApiCallHandler
import api2.PaginatedCollectionFetcher
import api2.Producer
import app.content.PaginatedCollection
import app.content2.ImagePresets
import app.model.ReleaseType
import app.series2.FetchSeriesLambda
import app.series2.SeriesRemoteDataSource
import app.series2.SeriesResultUnwrapper
import errors.ForbiddenException
import errors.HttpStatusException
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import no.rensavo.data.common.model.dto.ChargeBodyDto
import no.rensavo.data.common.model.dto.ReleaseDto
import no.rensavo.sdk.android.entities.internal.error.DataSourceError
import preferences.Preferences
import release.ReleaseAvailability
import release.ReleaseCompoundData
import result.Result
import result.getOrThrow
import results.mapToUnit
import kotlin.coroutines.coroutineContext
import app.release2.FetchAllReleases
import app.release2.ReleaseException
import app.release2.FilterPresentReleaseIds
import app.release2.SeriesReleasesPageFetch

class ReleaseRemoteDataSource @Inject constructor(
    val apiClient: BeatApiService,
    val requestRunner: CommonApiCallHandler,
    val mapper: ImagePresets,
    val pager: Preferences,
    private val endpointProvider: Producer,
    private val remoteFetcher: PaginatedCollectionFetcher,
    private val dispatcher: rg.m0_2,
    private val compoundFetcher: SeriesRemoteDataSource
) {

    /**
     * A ReleaseException is unwrapped back to its inner error; any other throwable becomes a
     * generic DataSourceError.
     */
    private suspend fun loadRelease(producingTrailerId: String) = try {
        withContext(coroutineContext) { Result.Success(apiClient.getActor(producingTrailerId)) }
    } catch (error: Throwable) {
        Result.Error(
            if (error is ReleaseException) error.error
            else DataSourceError("Unable to load release data", error)
        )
    }

    suspend fun fetchReleases(handler: (PaginatedCollection<ReleaseDto>, String?) -> Unit) =
        remoteFetcher(
            endpointProvider(ReleasesCollectionExtractor),
            "releases",
            FetchAllReleases(handler)
        )

    suspend fun fetchNextRelease(
        seriesId: String,
        position: Int,
        type: ReleaseType
    ) = when (val result = fetchPage(seriesId, 0, 50, position)) {
        is Result.Success -> {
            val items = result.data.items
            // Only the first page of up to 50 releases is searched, so the match must carry
            // exactly the requested series position.
            val found = items.firstOrNull { it.series?.position == position }
            val availability = when {
                found != null -> ReleaseAvailability.Available(found)
                // Without a match, podcasts and non-empty pages both give Unknown; only an empty
                // page for another type gives Unavailable.
                type == ReleaseType.PODCAST ->
                    ReleaseAvailability.Unknown
                items.isNotEmpty() -> ReleaseAvailability.Unknown
                else -> ReleaseAvailability.Unavailable
            }
            Result.Success(availability)
        }
        is Result.Error -> result
    }

    suspend fun updateReleaseState(
        id: String,
        publish: Boolean
    ) = requestRunner(ReleaseStateResponseMapper) {
        if (publish) {
            apiClient.publish(id)
        } else {
            apiClient.unpublish(id)
        }
    }

    suspend fun fetchResources(resources: ReleaseDto) = try {
        withContext(coroutineContext) {
            val authorDeferred = resources.actors?.run {
                // only load authors and narrators
                filter { it.role == "author" || it.role == "narrator" }
                    .distinctBy { it.id }
                    .map {
                        async {
                            // getOrThrow wraps a failed Result in ReleaseException, so the first
                            // failing load escapes withContext and the catch below returns its
                            // original error.
                            loadRelease(it.id).getOrThrow(::ReleaseException)
                        }
                    }
            }

            val seriesDeferred = resources.series?.id?.let { collectionId ->
                async {
                    compoundFetcher.secondaryApi(
                        SeriesResultUnwrapper,
                        FetchSeriesLambda(compoundFetcher, collectionId)
                    ).getOrThrow(::ReleaseException)
                }
            }

            val releasesDeferred = resources.series?.id?.let { concurrentCoroutineLaunches ->
                async {
                    fetchSeriesReleases(concurrentCoroutineLaunches, null).getOrThrow(::ReleaseException)
                }
            }

            // Actor, series and series-release loads run concurrently and are only awaited here; a
            // missing actor list or series id leaves that field null.
            val actorsResult = authorDeferred?.awaitAll()
            val seriesResult = seriesDeferred?.await()
            val seriesReleaseResult = releasesDeferred?.await()

            Result.Success(
                ReleaseCompoundData(
                    actors = actorsResult,
                    series = seriesResult,
                    seriesReleases = seriesReleaseResult
                )
            )
        }
    } catch (error: Throwable) {
        Result.Error(
            error = (if (error is ReleaseException) error.error
            else DataSourceError("Unable to load release data", error))
        )
    }

    private suspend fun fetchReleasePage(
        page: Int,
        pageSize: Int,
        run: suspend (Int, Int) -> Any?
    ) = requestRunner(
        endpointProvider(ReleasesResultExtractor).transformer,
        FetchReleasesPaginatedContinuation(run, this, page, pageSize)
    )

    suspend fun fetchSeriesReleases(
        seriesId: String,
        n: Int?
    ): Result<List<ReleaseDto>> {
        // A null count falls back to 50, and only page 0 is fetched, so at most one page of
        // releases is returned.
        val requestedCount = n ?: 50
        return when (val result = fetchPage(seriesId, 0, requestedCount)) {
            is Result.Success -> Result.Success(result.data.items)
            is Result.Error -> result
        }
    }

    suspend fun linkSeriesEntry(
        publicationId: String,
        seriesId: String
    ) = requestRunner(
        ExtractPresentReleaseIds,
        FilterPresentReleaseIds(this, publicationId, seriesId)
    )

    suspend fun purchaseRelease(id: String) =
        when (val result = requestRunner {
            apiClient.createCharge(
                body = ChargeBodyDto(
                    type = "purchase",
                    resourceType = "release",
                    resourceId = id,
                    amount = 5,
                    currency = "XCR"
                )
            )
        }) {
            is Result.Success -> result
            is Result.Error -> Result.Error(
                result.error.let { error ->
                    if (
                            (error is HttpStatusException
                                    && error.code == HttpURLConnection.HTTP_FORBIDDEN)
                    ) ForbiddenException() else error
                }
            )
        }.mapToUnit()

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
        run = SeriesReleasesPageFetch(
            this,
            itemId,
            s,
            null,
        )
    ) as Result<PaginatedCollection<ReleaseDto>>
}
