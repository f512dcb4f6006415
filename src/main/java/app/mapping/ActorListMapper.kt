package app.mapping

import app.data.ImageEntity
import app.model.Actor
import app.model.EntityType

/**
 * Maps an [Actor] and its image map to a [List] of [ImageEntity] objects.
 *
 * This mapper flattens a map of actor images into a list of [ImageEntity] instances,
 * associating each image with the actor's ID and type.
 */
object ActorListMapper : (Actor) -> List<ImageEntity> {

    override fun invoke(actor: Actor): List<ImageEntity> =
        mutableListOf<ImageEntity>()
            .apply {
                // map is used only to add each image. A null image map leaves the list empty, and
                // each width key becomes one entity.
                actor.image?.map {
                    add(
                        ImageEntity(
                            entityId = actor.id,
                            entityType = EntityType.ACTOR,
                            width = it.key,
                            url = it.value,
                        )
                    )
                }
            }
}
