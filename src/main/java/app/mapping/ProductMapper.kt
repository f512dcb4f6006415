package app.mapping

import app.data.ActorEntity
import app.model.Actor
import app.model.Bio

/**
 * Maps an [ActorEntity] to an [Actor] domain model, incorporating a map of image URLs.
 *
 * This mapper constructs an [Actor] instance, integrating the base entity data with
 * image URLs stored in a [Map] keyed by image width.
 */
object ProductMapper: (ActorEntity, Map<Int, String>?) -> Actor {

    /**
     * A null bio summary or content becomes an empty string, but a null image map is passed
     * through as null.
     */
    override fun invoke(
        entity: ActorEntity,
        images: Map<Int, String>?,
    ): Actor = Actor(
        id = entity.actorId,
        name = entity.name,
        sortName = entity.sortName,
        bio = Bio(
            summary = entity.bioSummary ?: "",
            content = entity.bioContent ?: "",
        ),
        image = images,
    )
}
