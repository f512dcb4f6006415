/*
 * Resets the view model's router when the fragment result arrives, ignoring the bundle.
 */
package app.release.details

import android.os.Bundle

internal class ReleaseStatusResetObserver(private val fragment: ReleaseDetailsFragment2) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        fragment.viewModel.router.reset()
    }
}
