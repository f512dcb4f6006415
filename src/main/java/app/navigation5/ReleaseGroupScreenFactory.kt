/*
 * Creates a release group screen or a sub-navigation container from one string, chosen by kind;
 * the FragmentFactory argument is ignored.
 */
package app.navigation5

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.subnav.SubNavContainerFragment
import app.transition.TransitionInfo
import navigation.ScreenCreator
import releasegroup2.ReleaseGroupFragment
import arguments.putArguments as addArgument
import arguments.setTransition

class ReleaseGroupScreenFactory(val name: String, val kind: Int) : ScreenCreator<FragmentFactory, Fragment> {
    /**
     * Kind 0 reads name as a release group id and sets a transition; any other kind reads it as a
     * container name and sets none.
     */
    override fun create(factory: FragmentFactory): Fragment = when (kind) {
        0 -> ReleaseGroupFragment().apply {
            setTransition(TransitionInfo())
            addArgument("release_group_id" to name)
        }
        else -> SubNavContainerFragment().apply {
            addArgument("containerName" to name)
        }
    }
}
