/*
 * On a fragment result, ignores the bundle and invokes the remove-download coroutine for the
 * fragment's view model on IO, within viewModelScope.
 */
package app.release.details

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LaunchNavigationObserver(private val fragment: ReleaseDetailsFragment2) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        val viewModel = fragment.viewModel

        viewModel.viewModelScope
            .launch(
                Dispatchers.IO,
                block = { RemoveDownloadCoroutine(viewModel)() }
            )
    }
}
