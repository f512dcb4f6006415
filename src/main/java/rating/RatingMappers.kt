package rating

import app.data.RatingEntity
import app.data.dao.RatingDao
import app.mapping.ContentMappers
import app.mapping.Mapper
import app.model.Rating
import kotlinx.coroutines.flow.Flow
import no.rensavo.data.common.model.dto.RatingDto

/*
 * The rating mappers and calls under the names the rating files use.
 */

/** A rating of a ratings page; the page is mapped rating by rating. */
internal val ContentMappers.ratingListMapper: Mapper<RatingDto, Rating> get() = ratingMapper

internal val ContentMappers.ratingEntityToRatingMapper: Mapper<RatingEntity, Rating>
    get() = Mapper { Rating(it.ratingId, it.entityId, it.entityType, it.value, it.note) }

internal val ContentMappers.ratingDtoToEntityMapper: Mapper<RatingDto, RatingEntity>
    get() = Mapper { RatingEntity(it.id, it.entityId, it.entityType, it.value, it.note) }

/** The user's stored rating of the release as it changes, as the domain rating. */
typealias UserReleaseRatingFlow = MappedRatingFlow

fun RatingDao.observeUserReleaseRating(userId: String, releaseId: String): Flow<RatingEntity?> =
    observeRating(userId, releaseId)
