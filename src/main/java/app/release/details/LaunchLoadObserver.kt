/*
 * On a fragment result, ignores the bundle and runs the metered-network download confirmation for
 * the fragment's view model on the IO dispatcher within viewModelScope.
 */
package app.release.details

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LaunchLoadObserver(private val fragment: ReleaseDetailsFragment2) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        val viewModel = fragment.viewModel

        viewModel.viewModelScope
            .launch(
                Dispatchers.IO,
                block = { ConfirmMeteredNetworkDownloadContinuation(viewModel).run() }
            )
    }
}
