package app.mapping

import app.data.UserFeatureEntity
import no.rensavo.data.common.model.dto.UserFeatureDto

/**
 * Maps a user feature from GET features to its row for the given user; the properties stay the
 * raw JSON text the DTO carries.
 */
object UserFeatureMapper : (UserFeatureDto, String) -> UserFeatureEntity {
    override fun invoke(dto: UserFeatureDto, userId: String): UserFeatureEntity = UserFeatureEntity(
        referenceId = 0,
        userId = userId,
        name = dto.name,
        enabled = dto.enabled,
        rawProperties = dto.rawProperties
    )
}
