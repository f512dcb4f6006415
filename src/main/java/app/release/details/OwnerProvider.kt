/*
 * Returns the fragment from FactoryProvider as a ViewModelStoreOwner, which every androidx
 * Fragment implements.
 */
package app.release.details

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProvider(
    val factoryProvider: FactoryProvider,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = factoryProvider.invoke()
}
