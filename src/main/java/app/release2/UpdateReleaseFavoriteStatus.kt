/*
 * Patches a release's favorite flag through the API with the profile id, the new value, the
 * release id and the previous version formatted as text.
 */
package app.release2

import java.time.OffsetDateTime
import app.time.DateTimeStrings as DateUtils
import no.rensavo.data.common.model.dto.ReleaseMutationDto
import release2.ReleaseRemoteDataSource

private suspend fun ReleaseRemoteDataSource.updateReleaseFavoriteStatus(
    nullCurrentProfileId: String,
    newValue: Boolean,
    id: Long,
    oldVersion: OffsetDateTime
) = apiClient.patchRelease(
    nullCurrentProfileId,
    ReleaseMutationDto(newValue),
    id,
    DateUtils.format(oldVersion),
)
