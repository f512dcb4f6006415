package app.callbacks

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.ratings.RatingListFragment
import app.transition.TransitionInfo
import arguments.putArguments
import arguments.setTransition
import navigation.ScreenCreator

/**
 * Builds the ratings screen of a release: [first] is the release id. [kind] tells the screen
 * apart from the other actions that shared this class.
 */
class CrashlyticsHook(
    @JvmField val first: Any,
    @JvmField val kind: Int,
) : ScreenCreator<FragmentFactory, Fragment> {

    override fun create(argument: FragmentFactory): Fragment {
        val releaseId = first as String
        return RatingListFragment()
            .setTransition(TransitionInfo())
            .putArguments("release_id" to releaseId)
    }
}
