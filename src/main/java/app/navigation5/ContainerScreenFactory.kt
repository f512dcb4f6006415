/*
 * Wraps a ReleaseGroupScreenFactory as a fragment screen: createScreen hands the FragmentFactory
 * to it, clear does nothing, and every instance reports the same class name.
 */
package app.navigation5

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import navigation.FragmentScreen
import navigation.ScreenCreator

class ContainerScreenFactory(
    val containerName: String,
    val animated: Boolean,
    factory: ReleaseGroupScreenFactory
) : FragmentScreen {
    private val factory: ScreenCreator<FragmentFactory, Fragment> = factory

    override fun clear() {}

    override fun createScreen(factory: FragmentFactory): Fragment {
        return this.factory.create(factory)
    }

    override fun getName(): String = ContainerScreenFactory::class.java.name
}
