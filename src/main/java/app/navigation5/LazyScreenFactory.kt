/*
 * Named fragment screen that defers fragment creation to a ScreenCreator and can carry an optional
 * value, which fetch returns.
 */
package app.navigation5

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import navigation.FragmentScreen
import navigation.ScreenCreator

class LazyScreenFactory(
    private val data: Any? = null,
    tag: String? = null,
    private val factoryCreator: ScreenCreator<FragmentFactory, Fragment>
) : FragmentScreen, ValueProvider {
    /**
     * A null tag falls back to the class name, so all untagged instances share one name.
     */
    private val tag: String = tag ?: LazyScreenFactory::class.java.name

    /** If data is provided, returns it; otherwise returns null */
    override fun fetch(): Any? = data

    override fun clear() {
        // Do nothing
    }

    override fun createScreen(factory: FragmentFactory): Fragment = factoryCreator.create(factory)

    override fun getName(): String = tag
}
