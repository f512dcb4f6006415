/*
 * Builds the home or actor fragment for an optional actor id, chosen by kind; the FragmentFactory
 * passed to create is not used.
 */
package app.navigation5

import actor.ActorFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.home.HomeFragment
import app.transition.TransitionInfo
import navigation.ScreenCreator
import arguments.putArguments as addArgument
import arguments.setTransition

class HomeContainerScreenFactory(val actorId: String?, val kind: Int) : ScreenCreator<FragmentFactory, Fragment> {
    /**
     * Kind 0 gives HomeFragment and any other value, such as 1, gives ActorFragment; both receive
     * actorId, possibly null, under different argument keys.
     */
    override fun create(factory: FragmentFactory): Fragment = when (kind) {
        0 -> HomeFragment().apply {
            addArgument("home_initial_container" to actorId)
            setTransition(TransitionInfo(0, 0, 0, 0))
        }
        else -> ActorFragment().apply {
            setTransition(TransitionInfo())
            addArgument("actor_id" to actorId)
        }
    }
}
