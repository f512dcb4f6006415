/*
 * Writes one ReleaseDto into the local database by turning each of its sections into entities with
 * ContentMappers and passing them to the matching DAO. saveReleaseData wraps all writes for a
 * release in a single Room withTransaction, so a failure in any section undoes that release's
 * earlier writes. saveActors runs inside that transaction when called from it. saveReleasesData
 * gives each release its own transaction, so releases saved before a failing one stay committed.
 */
package app.data.migrations

import androidx.room.withTransaction
import app.data.ReleaseTechnicalProtectionEntity
import app.mapping.ListMapper
import app.mapping.ContentMappers
import app.mapping.ImageDtoMappingContainer
import no.rensavo.data.common.db.BeatDatabase
import no.rensavo.data.common.model.dto.ReleaseDto

class ReleasePersistHandler(
    val database: BeatDatabase,
) {
    private val releaseDao = database.actorDao()
    private val trackDao = database.aggregatedRatingDao()
    private val releaseActorDao = database.imageDao()
    private val trackPriceDao = database.trackDao()
    private val priceDao = database.releaseFavoriteDao()
    private val artistDao = database.userFeatureDao2()
    private val ratingDao = database.releaseDao2()
    private val fileDao = database.releaseTechnicalProtectionDao()

    /**
     * Writes the actor rows first and then the roles that link them to this release; a null actors
     * list becomes empty, so both DAO calls still run.
     */
    suspend fun saveActors(release: ReleaseDto) {
        releaseDao.updateActors(
            release.actors.orEmpty().map(ContentMappers.releaseActorMapper),
        )
        releaseDao.updateActorRoles(
            releaseId = release.id,
            actors = ListMapper(ContentMappers.releaseCreditMapper)(release.actors.orEmpty(), release.id),
        )
    }

    suspend fun saveReleaseData(releaseDto: ReleaseDto) {
        database.withTransaction {
            val releaseId = releaseDto.id

            // Save cover
            val coverImages = ContentMappers.roleListMapper.transform(
                releaseDto.cover,
                ImageDtoMappingContainer(releaseId, app.model.EntityType.RELEASE),
            )

            // Cover images are keyed by the release id together with the RELEASE entity type.
            releaseActorDao.replaceImages(releaseId, app.model.EntityType.RELEASE, coverImages.toMutableList())

            // Save actors
            saveActors(releaseDto)

            // Save rating (aggregated)
            releaseDto.rating?.also {
                // A null rating skips this insert, and null tracks, prices, genres and protections
                // skip theirs below. Only null skips a section: genres such as [["Rock"," "],[""]]
                // reduce to [["Rock"]], and an all-blank genre list still reaches insertFeatures
                // as an empty list.
                trackDao.insert(ContentMappers.ratingMapper2.transform(it, releaseId))
            }

            // Save album tracks to DB
            releaseDto.tracks?.also { tracks ->
                trackPriceDao.insertLocalTracks(
                    releaseId = releaseId,
                    track = ListMapper(ContentMappers.trackMapper3)(tracks, releaseId),
                )
            }

            // Save the prices
            releaseDto.prices?.also {
                priceDao.replaceFavorites(ListMapper(ContentMappers.priceMapper)(it, releaseId))
            }

            // Save the genres, skipping blank entries and empty groups
            releaseDto.genres?.map { list ->
                list.filterNot { item -> item.isBlank() }
            }?.filterNot { the -> the.isEmpty() }?.also { genres ->
                artistDao.insertFeatures(ListMapper(ContentMappers.joinedPathMapper)(genres, releaseId))
            }

            // Save the ids
            val ids = releaseDto.ids?.toList()
            // Unlike the sections above, ids has no null guard: a null ids maps to an empty list
            // and insertReleases is still called.
            ratingDao.insertReleases(ListMapper(ContentMappers.releaseRefMapper)(ids.orEmpty(), releaseId))

            // Save technical protections
            releaseDto.technicalProtections?.also { protections ->
                fileDao.replaceReleaseProtections(
                    releaseId,
                    protections.filterNot { it.isBlank() }.map { ReleaseTechnicalProtectionEntity(releaseId, it) },
                )
            }
        }
    }

    /**
     * A null list saves nothing; otherwise releases are saved in list order, each committing on
     * its own.
     */
    suspend fun saveReleasesData(contents: List<ReleaseDto>?) {
        contents?.forEach {
            saveReleaseData(it)
        }
    }
}
