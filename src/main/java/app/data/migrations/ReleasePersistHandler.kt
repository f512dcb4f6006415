package app.data.migrations

import androidx.room.withTransaction
import app.mappers.ListMapper
import app.mapperutils.listMapperOf
import app.mapping.ContentMappers
import app.mapping.ImageDtoMappingContainer
import no.rensavo.data.common.db.BeatDatabase
import no.rensavo.data.common.model.dto.ReleaseDto

class ReleasePersistHandler(
    val database: BeatDatabase,
) {
    private val releaseDao = database.releaseDao()
    private val trackDao = database.trackDao()
    private val releaseActorDao = database.releaseActorDao()
    private val trackPriceDao = database.trackPriceDao()
    private val priceDao = database.priceDao()
    private val artistDao = database.artistDao()
    private val ratingDao = database.ratingDao()
    private val fileDao = database.fileDao()

    /**
     * Actors are written first, then their roles are tied to this release's id.
     */
    private suspend fun saveActors(release: ReleaseDto) {
        releaseDao.updateActors(
            listMapperOf(ContentMappers.actorMapper, ContentMappers.actorMapper)(release.actors),
        )
        releaseDao.updateActorRoles(
            releaseId = release.id,
            actorRoles = ListMapper(ContentMappers.actorCreditMapper)(release.actors, release.id),
        )
    }

    suspend fun saveReleaseData(releaseDto: ReleaseDto) {
        // All writes for one release commit or roll back together.
        database.withTransaction {
            val releaseId = releaseDto.id

            // Save cover
            val coverImages = ContentMappers.imageMapper.transform(
                releaseDto.cover,
                ImageDtoMappingContainer(releaseId, app.model.EntityType.RELEASE),
            )

            // The cover images for this release are replaced, not added to.
            releaseActorDao.replaceImages(releaseId, app.model.EntityType.RELEASE, coverImages)

            // Save actors
            saveActors(releaseDto)

            // Save rating (aggregated)
            releaseDto.rating?.also {
                // Skipped when the release has no rating.
                trackDao.insert(ContentMappers.aggregatedRatingMapper.transform(it, releaseId))
            }

            // Save album tracks to DB
            releaseDto.tracks?.also { tracks ->
                trackPriceDao.insertLocalTracks(
                    releaseId = releaseId,
                    tracks = ListMapper(ContentMappers.trackMapper)(tracks, releaseId),
                )
            }

            // Save the prices
            releaseDto.prices?.also {
                // Skipped when prices is null.
                priceDao.replaceFavorites(ListMapper(ContentMappers.priceMapper)(it, releaseId))
            }

            // Save the genres, skipping blank entries and empty groups
            releaseDto.genres?.map { list ->
                list.filterNot { item -> item.isBlank() }
            }?.filterNot { the -> the.isEmpty() }?.also { genres ->
                artistDao.insertFeatures(ListMapper(ContentMappers.genreMapper)(genres, releaseId))
            }

            // Save the ids
            val ids = releaseDto.ids?.toList()
            // Unlike the other sections, this call runs even when ids is null.
            ratingDao.insertReleases(ListMapper(ContentMappers.idMapper)(ids, releaseId))

            // Save technical protections
            releaseDto.technicalProtections?.also { protections ->
                fileDao.replaceReleaseProtections(
                    releaseId,
                    ListMapper(ContentMappers.technicalProtectionMapper)(protections.filterNot { it.isBlank() }, releaseId),
                )
            }
        }
    }

    /**
     * Each release gets its own transaction. If one fails, the releases before it stay saved. A
     * null list saves nothing.
     */
    suspend fun saveReleasesData(contents: List<ReleaseDto>?) {
        contents?.forEach {
            saveReleaseData(it)
        }
    }
}
