/*
 * Converts a server rating to an entity and stores it for userId through the DAO's updateRating,
 * with no local id.
 */
package rating

import app.mapping.ContentMappers
import no.rensavo.data.common.model.dto.RatingDto

suspend fun replaceUserReleaseRating(
    localDataSource: RatingLocalDataSource,
    userId: String,
    dto: RatingDto
) {
    localDataSource.ratingDao.updateRating(
        userId,
        ContentMappers.ratingDtoToEntityMapper(dto)
    )
}
