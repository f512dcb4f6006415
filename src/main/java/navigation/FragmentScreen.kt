package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

/**
 * A screen shown as a fragment. It is a Cicerone FragmentScreen keyed by its name, so the
 * navigators of app.navigation2 can show it.
 */
interface FragmentScreen : com.github.terrakok.cicerone.androidx.FragmentScreen {

    fun getName(): String

    fun clear()

    fun createScreen(factory: FragmentFactory): Fragment

    override val screenKey: String
        get() = getName()

    override fun createFragment(factory: FragmentFactory): Fragment = createScreen(factory)
}
