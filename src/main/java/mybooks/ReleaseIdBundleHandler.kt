/*
 * Reads release_id from a bundle and launches the view model's metered-network stream confirmation
 * on the IO dispatcher.
 */
package mybooks

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReleaseIdBundleHandler(
    val fragment: MyBooksSectionedFragment,
) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        val model = fragment.viewModel
        // Throws IllegalArgumentException if the bundle is null or has no release_id string.
        val releaseId = requireNotNull(bundle?.getString("release_id"))

        model.viewModelScope.launch(Dispatchers.IO) {
            model.confirmStreamOnMeteredNetwork(releaseId = releaseId)
        }
    }
}
