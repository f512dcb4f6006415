package app.release.details

import app.content3.ReleaseDetailsActorSectionViewData

/**
 * Binds the actors component of the release's detail screen
 */
internal class ActorDetailsBinder(private val receiver: ReleaseDetailsFragment2) : Function1<List<ReleaseDetailsActorSectionViewData>?, Unit> {
    override fun invoke(p1: List<ReleaseDetailsActorSectionViewData>?) {
        val actors: List<ReleaseDetailsActorSectionViewData>? = p1

        // A null list is passed to the adapter unchanged.
        receiver.actorAdapter.submitList(actors)
    }
}
