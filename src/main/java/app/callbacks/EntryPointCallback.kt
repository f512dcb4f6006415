package app.callbacks

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import kotlin.Pair as KeyValue
import arguments.putArguments
import arguments.setTransition
import navigation.ScreenCreator
import app.transition.TransitionInfo
import manageprofiles.EntryPoint
import manageprofiles.ManageProfilesFragment
import manageprofiles.ScreenMode

/**
 * The screen of NavigationFactory.forPair: the profile screen, opened from the given entry point in
 * the given mode.
 */
class EntryPointCallback(
    @JvmField val first: Any,
    @JvmField val second: Any,
) : ScreenCreator<FragmentFactory, Fragment> {

    override fun create(factory: FragmentFactory): Fragment {
        val entry = first as EntryPoint
        val mode = second as ScreenMode
        // The root entry point opens without transition animations.
        val transition = if (entry == EntryPoint.STARTUP) TransitionInfo(0, 0, 0, 0) else TransitionInfo()
        val fragment = ManageProfilesFragment()
        fragment.putArguments(KeyValue("entry_point", entry), KeyValue("screen_mode", mode))
        fragment.setTransition(transition)
        return fragment
    }
}
