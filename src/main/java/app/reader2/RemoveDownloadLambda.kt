/*
 * Bundle callback that starts removeDownload for the fragment's view model on an IO coroutine in
 * the view model scope.
 */
package app.reader2

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RemoveDownloadLambda(
    private val fragment: ReaderFragment,
) : (Bundle) -> Unit {
    override fun invoke(args: Bundle) {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.removeDownload() }
    }
}
