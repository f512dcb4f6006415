/*
 * Opens the purchase dialog for a release, taking the release id from the pair's first value and
 * an optional price from its second.
 */
package app.release.details

import purchase.ReleasePurchaseDialogFragment
import androidx.core.os.bundleOf

class PurchaseReleaseRef(private val receiver: ReleaseDetailsFragment2) : Function1<Pair<String, Float?>, Unit> {
    override fun invoke(p1: Pair<String, Float?>): Unit {
        val releaseId: String = p1.first
        val price: Float? = p1.second
        val dialog = ReleasePurchaseDialogFragment()
        // A null price is still stored under "release_price", so the dialog must handle a missing
        // price.
        dialog.arguments = bundleOf("release_id" to releaseId, "release_price" to price)
        dialog.show(receiver.parentFragmentManager, ReleasePurchaseDialogFragment.TAG)
    }
}
