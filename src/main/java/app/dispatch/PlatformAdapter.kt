package app.dispatch

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import login.LoginFragment
import navigation.ScreenCreator

/**
 * The screen of NavigationFactory.forDefault, the first screen of a signed-out user when the
 * product has no onboarding: sign-in.
 */
class PlatformAdapter(val kind: Int) : ScreenCreator<FragmentFactory, Fragment> {
    override fun create(factory: FragmentFactory): Fragment = LoginFragment()
}
