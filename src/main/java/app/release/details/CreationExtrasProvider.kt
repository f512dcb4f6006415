/*
 * Supplies the CreationExtras used when a view model is created: the owner's default extras if it
 * has a default factory, otherwise CreationExtras.Empty.
 */
package app.release.details

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
    val ownerProvider: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Reading value resolves the Lazy, so the owner is obtained only when extras are first
        // requested.
        val owner = ownerProvider.value

        return when (owner) {
            is HasDefaultViewModelProviderFactory -> {
                owner.defaultViewModelCreationExtras
            }

            else -> {
                CreationExtras.Empty
            }
        }
    }
}
