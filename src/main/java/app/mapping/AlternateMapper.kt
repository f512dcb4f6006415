package app.mapping

import app.data.ReleaseAlternateEntity
import no.rensavo.data.common.model.dto.ReleaseAlternateDto

/**
 * Maps a [ReleaseAlternateDto] to a [ReleaseAlternateEntity] for storage in the cache.
 */
object AlternateMapper: (ReleaseAlternateDto, String) -> ReleaseAlternateEntity {

    /**
     * The caller supplies the source release id. The DTO's own id becomes the alternate release
     * id.
     */
    override fun invoke(dto: ReleaseAlternateDto, sourceReleaseId: String): ReleaseAlternateEntity = ReleaseAlternateEntity(
        alternateReleaseId = dto.id,
        type = dto.type,
        sourceReleaseId = sourceReleaseId,
    )
}
