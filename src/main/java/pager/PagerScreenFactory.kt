package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.content3.ReleaseGroupType
import app.transition.TransitionInfo
import navigation.ScreenCreator
import releasegroup2.ReleaseGroupFragment
import arguments.putArguments as addArgument
import arguments.setTransition

/**
 * The screen of NavigationFactory.forPager: the paged release list of one kind (a catalogue list
 * or one of the user's collections).
 */
class PagerScreenFactory(private val type: ReleaseGroupType, val kind: Int) : ScreenCreator<FragmentFactory, Fragment> {
    override fun create(factory: FragmentFactory): Fragment = ReleaseGroupFragment().apply {
        setTransition(TransitionInfo())
        addArgument("release_group_type" to type)
    }
}
