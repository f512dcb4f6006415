package app.mapping

import app.data.ReleaseActorRecord
import app.model.ReleaseActorBundle

/**
 * Maps a [ReleaseActorRecord] and an image map to a [ReleaseActorBundle] domain model.
 *
 * This mapper takes raw persistence layer data and enriches it with an image map,
 * producing a structured domain object representing a contributor and their role.
 */
object ContributorMapper : (ReleaseActorRecord, Map<Int, String>?) -> ReleaseActorBundle {

    /**
     * The image map goes to the actor mapper unchanged. The role string is parsed on its own and
     * does not affect the images.
     */
    override fun invoke(
        record: ReleaseActorRecord,
        images: Map<Int, String>?,
    ): ReleaseActorBundle = ReleaseActorBundle(
        role = ContentMappers.actorRoleMapper(record.role),
        actor = ContentMappers.productMapper(
            record.actor,
            images,
        ),
    )
}
