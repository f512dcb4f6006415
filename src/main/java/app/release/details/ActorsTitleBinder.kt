package app.release.details

/**
 * Binds the actors title component of the release's detail screen
 */
internal class ActorsTitleBinder(private val receiver: ReleaseDetailsFragment2) : Function1<List<String>, Unit> {
    override fun invoke(p1: List<String>) {
        val actors: List<String> = p1

        // The list is never null here; the second argument is always null.
        receiver.binding.tvReleaseActors.setElementsText(actors, null)
    }
}
