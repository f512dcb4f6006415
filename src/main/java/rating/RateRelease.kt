/*
 * Creates a release rating on the server and also passes its creation time, both raw and
 * formatted.
 */
package rating

import app.time.DateTimeStrings as TimestampFormat
import java.time.OffsetDateTime
import no.rensavo.data.common.model.dto.RatingCreateDto

/**
 * Here userId goes inside the body, not beside it as in editReleaseRating.
 */
suspend fun rateRelease(
    remoteDataSource: RatingRemoteDataSource,
    userId: String,
    score: Int,
    description: String?,
    createdAtUnix: Long,
    createdAtDateTime: OffsetDateTime
) = remoteDataSource.apiClient.createRating(
    RatingCreateDto(
        userId,
        "release",
        score,
        description
    ),
    createdAtUnix,
    TimestampFormat.format(createdAtDateTime)
)
