package app.release.details

import app.model.ReleaseActorBundle

/**
 * Binds the actors component of the release's detail screen
 */
internal class ActorDetailsBinder(private val receiver: ReleaseDetailsFragment2) : Function1<List<ReleaseActorBundle>?, Unit> {
    override fun invoke(p1: List<ReleaseActorBundle>?) {
        val actors: List<ReleaseActorBundle>? = p1

        // A null list is passed to the adapter unchanged.
        receiver.actorAdapter.setItems(actors)
    }
}
