/*
 * Reads release_id from a result bundle and launches a job for it on the IO dispatcher in the view
 * model scope; a null bundle or missing id throws IllegalArgumentException.
 */
package mybooks

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReleaseIdResultHandler(private val fragment: MyBooksExpandedFragment): (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        fragment.viewModel.run {
            val releaseId = requireNotNull(bundle?.getString("release_id"))
            viewModelScope.launch(Dispatchers.IO, block = ConfirmStreamOnMeteredNetworkJob(this, releaseId))
        }
    }
}
