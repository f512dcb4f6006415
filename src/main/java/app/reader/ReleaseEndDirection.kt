package app.reader

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.release.finish.ReleaseFinishFragment
import app.transition.TransitionInfo
import navigation.ScreenCreator
import arguments.putArguments as addArgument
import arguments.setTransition

/**
 * The screen shown when a release has been played or read to its end: the release finish screen
 * of that release.
 */
class ReleaseEndDirection(private val releaseId: String, val kind: Int) : ScreenCreator<FragmentFactory, Fragment> {
    override fun create(factory: FragmentFactory): Fragment = ReleaseFinishFragment().apply {
        setTransition(TransitionInfo())
        addArgument("release_id" to releaseId)
    }
}
