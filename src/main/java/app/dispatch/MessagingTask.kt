package app.dispatch

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.releases.PaginatedReleasesFragment
import app.releases.ReleasesDestination
import app.transition.TransitionInfo
import navigation.ScreenCreator
import arguments.putArguments as addArgument
import arguments.setTransition

/**
 * The screen of NavigationFactory.forFetcher: the paged list of the releases that the destination
 * names.
 */
class MessagingTask(private val destination: ReleasesDestination, val kind: Int) : ScreenCreator<FragmentFactory, Fragment> {
    override fun create(factory: FragmentFactory): Fragment = PaginatedReleasesFragment().apply {
        setTransition(TransitionInfo())
        addArgument("entity_type" to destination)
    }
}
