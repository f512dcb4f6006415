/*
 * Builds a ReleaseFeatureEntity from a feature DTO, copying its entity id, type, name, enabled
 * flag and raw properties and tagging it with the given release id.
 */
package app.mapping

import app.data.ReleaseFeatureEntity
import no.rensavo.data.common.model.dto.FeatureDto

object FeatureMapper  : (FeatureDto, String) -> ReleaseFeatureEntity {
    override fun invoke(dto: FeatureDto, releaseId: String): ReleaseFeatureEntity {
        return ReleaseFeatureEntity(
            0,
            releaseId,
            dto.entityId,
            dto.entityType,
            dto.name,
            dto.enabled,
            dto.rawProperties
        )
    }
}
