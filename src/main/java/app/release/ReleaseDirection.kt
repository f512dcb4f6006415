package app.release

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.content3.ReaderInitialPosition
import app.reader2.ReaderFragment
import app.transition.TransitionInfo
import navigation.ScreenCreator
import arguments.putArguments as addArgument
import arguments.setTransition

/**
 * The reader screen of an e-book release, as the reader release panel of home opens it: the
 * release and, when given, the position to open at (null: where the reader left off).
 */
class ReleaseDirection(
    private val releaseId: String,
    private val initialPosition: ReaderInitialPosition?
) : ScreenCreator<FragmentFactory, Fragment> {
    override fun create(factory: FragmentFactory): Fragment = ReaderFragment().apply {
        setTransition(TransitionInfo())
        addArgument("release_id" to releaseId, "initial_position" to initialPosition)
    }
}
