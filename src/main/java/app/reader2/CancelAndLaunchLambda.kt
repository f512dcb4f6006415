/*
 * Bundle callback that cancels the download on an IO coroutine in the view model scope.
 */
package app.reader2

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CancelAndLaunchLambda(
    private val fragment: ReaderFragment,
) : (Bundle) -> Unit {
    override fun invoke(args: Bundle) {
        val viewModel = fragment.viewModel
        // The progress job is cancelled first, and skipped when none exists.
        viewModel.progressDisposable?.cancel()
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.cancelDownload() }
    }
}
