package app.support

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.content3.Rating
import app.transition.TransitionInfo
import app.ui.base2.RatingFragment
import navigation.ScreenCreator
import arguments.putArguments as addArgument
import arguments.setTransition

/**
 * The screen of NavigationFactory.forRelease: rating a release, a new rating or an edit of the
 * user's own.
 */
class EventLoader(private val releaseId: String, private val rating: Rating) : ScreenCreator<FragmentFactory, Fragment> {
    override fun create(factory: FragmentFactory): Fragment = RatingFragment().apply {
        setTransition(TransitionInfo())
        addArgument("release_id" to releaseId, RatingFragment.RATING_OPERATION to rating)
    }
}
