/*
 * Supplies a ViewModelProvider.Factory for a fragment. Reading lazyOwner.value inside invoke
 * defers creating the owner until a factory is first requested.
 */
package app.release.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryLookup(private val fragment: Fragment,
        private val lazyOwner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory> {
    // Prefers the owner's default factory and falls back to the fragment's own one.
    override fun invoke(): ViewModelProvider.Factory {
        var factory: ViewModelProvider.Factory?
        val owner: ViewModelStoreOwner? = lazyOwner.value
        var defProvider: ViewModelProvider.Factory? = null
        // A null owner, or one without HasDefaultViewModelProviderFactory, leaves factory null.
        if (owner is HasDefaultViewModelProviderFactory) {
            factory = (owner as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
        } else {
            factory = null
        }
        if (factory != null) {
            defProvider = factory
        }
        // For example, a plain ViewModelStoreOwner yields
        // fragment.defaultViewModelProviderFactory, whereas an owner implementing the interface
        // supplies its own factory.
        return if (defProvider != null) defProvider else fragment.defaultViewModelProviderFactory
    }
}
