/*
 * Returns the view-model store of the lazily resolved owner. The first call resolves the Lazy.
 */
package app.release.details

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(
    val ownerProvider: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProvider.value.viewModelStore
}
