/*
 * Reacts to a fragment result by cancelling the view model's download job and then running the
 * cancel-download continuation on IO; the bundle is ignored.
 */
package app.release.details

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CancelJobsObserver(private val fragment: ReleaseDetailsFragment2) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        fragment.viewModel
            .let { viewModel ->
                viewModel.downloadJob?.cancel(null)

                viewModel.viewModelScope
                    .launch(
                        Dispatchers.IO,
                        block = { CancelDownloadContinuation(viewModel).run() }
                    )
            }
    }
}
