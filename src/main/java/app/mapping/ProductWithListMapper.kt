package app.mapping

import app.data.ActorEntity
import app.data.ImageEntity
import app.model.Actor
import app.model.Bio

/**
 * Maps an [ActorEntity] and a list of [ImageEntity] to an [Actor] domain model.
 *
 * This mapper is largely identical to [ProductMapper] but handles the scenario where image URLs are provided
 * as a [List]. It transforms these URLs into a [Map]
 * for the final [Actor] domain model.
 */
object ProductWithListMapper : (ActorEntity, List<ImageEntity>?) -> Actor {

    /**
     * A null image list is replaced by an empty list before conversion, so it never reaches
     * pairsToMap as null, unlike ProductMapper's pass-through.
     */
    override fun invoke(
        entity: ActorEntity,
        images: List<ImageEntity>?,
    ): Actor = Actor(
        id = entity.actorId,
        name = entity.name,
        sortName = entity.sortName,
        bio = Bio(
            summary = entity.bioSummary ?: "",
            content = entity.bioContent ?: "",
        ),
        image = ContentMappers.pairsToMapMapper(images ?: emptyList()),
    )
}
