package app.mapping

import app.data.ImageEntity
import app.data.ReleaseActorRecord
import app.model.ReleaseActorBundle

/**
 * Transforms a [ReleaseActorRecord] and an image map into a [ReleaseActorBundle]
 * containing the actor's role and enriched actor data.
 *
 * This mapper assembles a complete contributor entry for a release, using the
 * [ContentMappers.actorWithImagesMapper] to process the associated actor and their images.
 */
object ContributorEntryMapper: (ReleaseActorRecord, Map<String, List<ImageEntity>>) -> ReleaseActorBundle {

    /**
     * Images are looked up by the actor's id. An actor with no entry passes null, not an empty
     * list, to the actor mapper.
     */
    override fun invoke(
        record: ReleaseActorRecord,
        imageMap: Map<String, List<ImageEntity>>,
    ): ReleaseActorBundle = ReleaseActorBundle(
        role = ContentMappers.actorRoleMapper(record.role),
        actor = ContentMappers.productWithListMapper(
            record.actor,
            imageMap[record.actor.actorId],
        ),
    )
}
