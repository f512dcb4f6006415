package app.support

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.settings2.SettingsFragment
import app.transition.TransitionInfo
import navigation.ScreenCreator
import arguments.setTransition

/**
 * The screen of NavigationFactory.forHome, opened from the profile avatar of the tab screens: the
 * user's profiles and settings.
 */
class CursorHandler(val kind: Int) : ScreenCreator<FragmentFactory, Fragment> {
    override fun create(factory: FragmentFactory): Fragment = SettingsFragment().apply {
        setTransition(TransitionInfo())
    }
}
