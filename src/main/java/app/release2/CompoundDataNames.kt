package app.release2

import app.data.ActorEntity
import app.data.ImageEntity
import app.data.ReleaseEntity
import app.data.SeriesEntity
import app.data.dao.SyncApi
import app.mapping.ContentMappers
import app.mapping.Mapper
import app.model.Actor
import no.rensavo.data.common.model.dto.ReleaseDto
import no.rensavo.data.common.model.dto.SeriesDto

/*
 * The mappers and store calls under the names the compound save (CompoundDataSaveBlock) uses.
 */

/** The stored row of an actor of the release. */
internal val ContentMappers.actorEntity: Mapper<Actor, ActorEntity>
    get() = productDtoMapper

/** The image rows of an actor, one per width. */
internal val ContentMappers.actorImages: (Actor) -> MutableList<ImageEntity?>
    get() = { actorListMapper(it).toMutableList() }

internal val ContentMappers.releaseEntityMapper: Mapper<ReleaseDto, ReleaseEntity>
    get() = releaseSummaryMapper

internal val ContentMappers.seriesEntity: Mapper<SeriesDto, SeriesEntity>
    get() = seriesMapper2

/** Stores the releases and makes them the actor's top releases. */
internal suspend fun SyncApi.insertActorReleases(actorId: String, releases: List<ReleaseEntity>) =
    replaceActorTopReleases(actorId, releases)

/** Stores the releases and makes them the series' releases. */
internal suspend fun SyncApi.insertSeriesReleases(seriesId: String, releases: List<ReleaseEntity>) =
    replaceSeriesReleases(seriesId, releases)
