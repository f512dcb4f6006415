/*
 * Routes one View click to a screen action chosen by an integer code, and casts the untyped source
 * only when the click happens. Codes 0 to 2 run synchronously on the calling thread: they navigate
 * back, forward the click to the home action button, or invoke an optional retry callback. Code 3
 * and the fallback each launch a coroutine in the owning ViewModel's viewModelScope, so that work
 * is cancelled when the ViewModel is cleared.
 */
package app.actors

import android.view.View
import androidx.lifecycle.viewModelScope
import app.release.details.ReleaseDetailsFragment2
import app.ui.binding.HomeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.rensavo.presentation.release.details.ReleaseDetailsViewModel
import no.rensavo.presentation.release.purchase.ReleasePurchaseViewModel
import player.ui.DownloadStateHolder
import purchase.ReleasePurchaseDialogFragment
import purchase.purchaseRelease

/**
 * type picks the action and fixes what source must be: 0 ActorsFragment, 1 HomeBinding, 2
 * DownloadStateHolder, 3 ReleaseDetailsFragment2, anything else ReleasePurchaseDialogFragment. A
 * mismatched pair throws ClassCastException on click.
 */
class ViewClickListener(private val source: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val actorsFragment = source as ActorsFragment
                actorsFragment.viewModel.router.navigateBack()
                return
            }
            1 -> {
                val homeBinding = source as HomeBinding
                homeBinding.actionButton.callOnClick()
                return
            }
            2 -> {
                val downloadStateHolder = source as DownloadStateHolder
                // When onRetry is null, the click does nothing.
                downloadStateHolder.onRetry?.invoke()
                return
            }
            3 -> {
                val releaseDetailsView = source as ReleaseDetailsFragment2
                val viewModel: ReleaseDetailsViewModel = releaseDetailsView.viewModel
                // loadRelease runs on Dispatchers.Default, off the main thread, and onClick
                // returns before it finishes.
                viewModel.viewModelScope.launch(Dispatchers.Default) {
                    viewModel.loadRelease()
                }
                return
            }
            else -> {
                val releasePurchaseDialogFragment = source as ReleasePurchaseDialogFragment
                val viewModel2: ReleasePurchaseViewModel = releasePurchaseDialogFragment.viewModel
                // purchaseRelease is the extension imported from the purchase package, and it runs
                // on Dispatchers.IO.
                viewModel2.viewModelScope.launch(Dispatchers.IO) {
                    viewModel2.purchaseRelease()
                }
                return
            }
        }
    }
}
