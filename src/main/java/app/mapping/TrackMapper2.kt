/*
 * Builds an Actor from a stored actor and its images, using empty strings for missing bio parts.
 */
package app.mapping

import app.data.ActorEntity
import app.data.ImageEntity
import app.model.Actor
import app.model.Bio

object TrackMapper2 : (ActorEntity, List<ImageEntity>?) -> Actor {
    override fun invoke(
        actor: ActorEntity,
        images: List<ImageEntity>?
    ): Actor {
        // Images become a width-to-URL map where a repeated width keeps the last URL; null images
        // give a null map.
        return Actor(
            actor.actorId,
            actor.name,
            actor.sortName,
            Bio(actor.bioSummary.orEmpty(), actor.bioContent.orEmpty()),
            images?.associate { it.width to it.url }
        )
    }
}
