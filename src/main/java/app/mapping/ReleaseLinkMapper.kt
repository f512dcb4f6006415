package app.mapping

import app.data.ReleaseAlternateEntity
import app.model.ReleaseAlternate

/**
 * Transforms a [ReleaseAlternateEntity] into a [ReleaseAlternate] domain model.
 *
 * This mapper converts the stored alternate release record, including its type string,
 * into a domain model that represents a link to another release.
 */
object ReleaseLinkMapper : (ReleaseAlternateEntity) -> ReleaseAlternate {

    /**
     * The stored type is a raw string that releaseTypeMapper converts, so stored values must match
     * what that mapper recognises.
     */
    override fun invoke(link: ReleaseAlternateEntity): ReleaseAlternate = ReleaseAlternate(
        id = link.alternateReleaseId,
        type = ContentMappers.releaseTypeMapper(link.type),
    )
}
