package search2

import api2.ApiCallExecutor
import api2.BeatApiService
import api2.HeaderPaginationHandler
import api2.Preferences
import app.content.PaginatedCollection
import app.content2.ImagePresets
import app.mapping.ContentMappers
import app.mapping.wrap
import app.model.Actor
import app.model.Series
import no.rensavo.data.common.model.dto.ActorsCollectionResultDto
import no.rensavo.data.common.model.dto.ReleaseDto
import no.rensavo.data.common.model.dto.ReleasesCollectionResultDto
import no.rensavo.data.common.model.dto.SeriesCollectionResultDto
import result.Result

/**
 * Runs paged searches for actors, releases and series. Each call builds a page query, passes the
 * request to the executor with the handler's transformer, and maps the result DTO to a list.
 */
class SearchRemoteDataSource(
    private val internalApiClient: BeatApiService,
    private val pager: ApiCallExecutor,
    private val searchTypes: ImagePresets,
    private val requestFactory: HeaderPaginationHandler.Factory,
    private val queryBuilder: Preferences
) {
    /**
     * offset and limit go unchanged into pageQuery. Actors are searched under the "artists" key
     * and endpoint.
     */
    suspend fun fetchActorsPaginated(query: String, offset: Int, limit: Int): Result<PaginatedCollection<Actor>> {
        val handler = requestFactory.create(ActorsResultMapper)
        val queryString = queryBuilder.pageQuery(offset, limit, "artists")
        return pager.execute(handler.transformer) {
            // Image widths come from the ACTOR preset so avatars match actor sizing.
            internalApiClient.searchArtists(query, queryString, searchTypes.presetWidths(ImagePresets.AvatarType.ACTOR))
        }
    }

    suspend fun fetchReleasesPaginated(query: String, offset: Int, limit: Int): Result<PaginatedCollection<ReleaseDto>> {
        val handler = requestFactory.create(ReleasesResultMapper)
        val queryString = queryBuilder.pageQuery(offset, limit, "releases")
        return pager.execute(handler.transformer) {
            // Widths use the RELEASE preset, separate from actor and series sizing.
            internalApiClient.searchReleases(query, queryString, searchTypes.presetWidths(ImagePresets.AvatarType.RELEASE))
        }
    }

    suspend fun fetchSeriesPaginated(query: String, offset: Int, limit: Int): Result<PaginatedCollection<Series>> {
        val handler = requestFactory.create(SeriesResultMapper)
        val queryString = queryBuilder.pageQuery(offset, limit, "series")
        return pager.execute(handler.transformer) {
            internalApiClient.searchSeries(query, queryString, searchTypes.presetWidths(ImagePresets.AvatarType.SERIES))
        }
    }

    /**
     * Converts the DTO's actors list through ContentMappers.actorMapper.
     */
    object ActorsResultMapper : (ActorsCollectionResultDto) -> List<Actor> {
        override fun invoke(dto: ActorsCollectionResultDto): List<Actor> {
            return ContentMappers.actorMapper.wrap(ContentMappers.actorMapper).invoke(dto.actors)
        }
    }

    object ReleasesResultMapper : (ReleasesCollectionResultDto) -> List<ReleaseDto> {
        override fun invoke(dto: ReleasesCollectionResultDto): List<ReleaseDto> {
            // Releases stay as DTOs here, unlike actors and series, which are mapped to models.
            return dto.releases
        }
    }

    object SeriesResultMapper : (SeriesCollectionResultDto) -> List<Series> {
        override fun invoke(dto: SeriesCollectionResultDto): List<Series> {
            return ContentMappers.seriesMapper.wrap(ContentMappers.seriesMapper).invoke(dto.series)
        }
    }
}
