/*
 * Bundle callback that, when invoked, starts an IO coroutine in the fragment's view model scope to
 * confirm streaming on a metered network.
 */
package app.reader2

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class BundleLaunchLambda(
    private val fragment: ReaderFragment,
) : (Bundle) -> Unit {
    override fun invoke(args: Bundle) {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.confirmStreamOnMeteredNetwork()
        }
    }
}
