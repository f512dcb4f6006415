/*
 * Sends an edited release rating's score and description to the server through patchRating.
 */
package rating

import app.time.DateTimeStrings as TimestampFormat
import java.time.OffsetDateTime
import no.rensavo.data.common.model.dto.RatingUpdateDto

/**
 * The creation time is sent twice: createdAtUnix unchanged, and createdAtDateTime formatted to
 * text.
 */
suspend fun editReleaseRating(
    remoteDataSource: RatingRemoteDataSource,
    userId: String,
    score: Int,
    description: String?,
    createdAtUnix: Long,
    createdAtDateTime: OffsetDateTime
) = remoteDataSource.apiClient.patchRating(
    userId,
    RatingUpdateDto(
        score,
        description
    ),
    createdAtUnix,
    TimestampFormat.format(createdAtDateTime)
)
