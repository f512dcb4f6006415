/*
 * The three search methods share one shape: a result mapper object gives a pagination handler, a
 * page query is built with a content-kind key, and the API call passes image widths for that kind.
 * No state is kept between calls beyond the injected collaborators. Releases come back as raw
 * DTOs, while actors and series are mapped to models.
 */
package search2

import api2.CommonApiCallHandler
import api2.BeatApiService
import api2.HeaderPaginationHandler
import preferences.Preferences
import app.content.PaginatedCollection
import app.content2.AvatarSource
import app.content2.ImagePresets
import app.mapping.ContentMappers
import app.model.Actor
import app.model.Series
import no.rensavo.data.common.model.dto.ActorsCollectionResultDto
import no.rensavo.data.common.model.dto.ReleaseDto
import no.rensavo.data.common.model.dto.ReleasesCollectionResultDto
import no.rensavo.data.common.model.dto.SeriesCollectionResultDto
import result.Result

/**
 * Runs paged searches for actors, releases and series. Each call builds a page query, passes the
 * request to the call handler with the pagination handler's producer, and maps the result DTO to a
 * list.
 */
class SearchRemoteDataSource(
    private val internalApiClient: BeatApiService,
    private val pager: CommonApiCallHandler,
    private val searchTypes: ImagePresets,
    private val requestFactory: HeaderPaginationHandler.Factory,
    private val queryBuilder: Preferences
) {
    /**
     * The search text goes to the API unchanged; offset and limit go only into the page query,
     * keyed "artists".
     */
    suspend fun fetchActorsPaginated(query: String, offset: Int, limit: Int): Result<PaginatedCollection<Actor>> {
        val handler = requestFactory.create(ActorsResultMapper)
        val queryString = queryBuilder.pageQuery(offset, limit, "artists")
        // The first argument is null, and the lambda makes the request, whose response the
        // handler's producer turns into the paginated Result.
        return pager.performApiCall(null, handler.produce) {
            // The image widths come from the ACTOR preset, so the response carries images sized
            // for actor avatars.
            internalApiClient.searchArtists(query, queryString, searchTypes.presetWidths(AvatarSource.AvatarType.ACTOR))
        }
    }

    suspend fun fetchReleasesPaginated(query: String, offset: Int, limit: Int): Result<PaginatedCollection<ReleaseDto>> {
        val handler = requestFactory.create(ReleasesResultMapper)
        val queryString = queryBuilder.pageQuery(offset, limit, "releases")
        return pager.performApiCall(null, handler.produce) {
            internalApiClient.searchReleases(query, queryString, searchTypes.presetWidths(AvatarSource.AvatarType.RELEASE))
        }
    }

    /**
     * Same flow as the actor search, with the "series" key and the SERIES preset.
     */
    suspend fun fetchSeriesPaginated(query: String, offset: Int, limit: Int): Result<PaginatedCollection<Series>> {
        val handler = requestFactory.create(SeriesResultMapper)
        val queryString = queryBuilder.pageQuery(offset, limit, "series")
        return pager.performApiCall(null, handler.produce) {
            internalApiClient.searchSeries(query, queryString, searchTypes.presetWidths(AvatarSource.AvatarType.SERIES))
        }
    }

    /**
     * Stateless singletons, so one instance serves every call.
     */
    object ActorsResultMapper : (ActorsCollectionResultDto) -> List<Actor> {
        override fun invoke(dto: ActorsCollectionResultDto): List<Actor> {
            // The DTO's actor list is converted by the wrapped actor mapper into a List of Actor.
            return ContentMappers.actorMapper.wrap(ContentMappers.actorMapper).invoke(dto.actors)
        }
    }

    object ReleasesResultMapper : (ReleasesCollectionResultDto) -> List<ReleaseDto> {
        override fun invoke(dto: ReleasesCollectionResultDto): List<ReleaseDto> {
            // Releases are returned as DTOs without mapping.
            return dto.releases
        }
    }

    object SeriesResultMapper : (SeriesCollectionResultDto) -> List<Series> {
        override fun invoke(dto: SeriesCollectionResultDto): List<Series> {
            return ContentMappers.seriesMapper.wrap(ContentMappers.seriesMapper).invoke(dto.series)
        }
    }
}
