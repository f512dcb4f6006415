/*
 * Converts an Actor domain model into an ActorEntity, copying id and names and splitting the
 * optional bio into two nullable fields.
 */
package app.mapping

import app.data.ActorEntity
import app.model.Actor

/**
 * Maps an [Actor] domain model to an [ActorEntity].
 */
object ProductDtoMapper : (Actor) -> ActorEntity {

    override fun invoke(actor: Actor): ActorEntity {
        val bio = actor.bio
        // A null bio leaves both bio fields null; ProductMapper later reads them back as empty
        // strings.
        return ActorEntity(
            actorId = actor.id,
            name = actor.name,
            sortName = actor.sortName,
            bioSummary = bio?.summary,
            bioContent = bio?.content,
        )
    }
}
