/*
 * Converts a server rating to an entity and hands it to the DAO's replaceRating, with localItemId
 * given as localId.
 */
package rating

import app.mapping.ContentMappers
import no.rensavo.data.common.model.dto.RatingDto

suspend fun replaceLocalUserReleaseRating(
    localDataSource: RatingLocalDataSource,
    userId: String,
    dto: RatingDto,
    localItemId: String
) {
    localDataSource.ratingDao.replaceRating(
        userId,
        ContentMappers.ratingDtoToEntityMapper(dto),
        localId = localItemId
    )
}
