package app.callbacks

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.actors.ActorsFragment
import app.model.ActorRole
import app.transition.TransitionInfo
import arguments.putArguments
import arguments.setTransition
import navigation.ScreenCreator

/**
 * Builds the actors screen of a release for one role: the release's actors (authors, narrators,
 * ...) that the release details list under that role.
 */
class ReleaseArgsCallback(
    @JvmField val releaseId: String,
    @JvmField val role: ActorRole,
) : ScreenCreator<FragmentFactory, Fragment> {

    override fun create(argument: FragmentFactory): Fragment =
        ActorsFragment()
            .setTransition(TransitionInfo())
            .putArguments("release_id" to releaseId, "actor_role" to role)
}
