/*
 * A function object taking a Bundle that, when invoked, starts a coroutine on the IO dispatcher to
 * remove the downloaded release through the fragment's view model; the bundle itself is unused.
 */
package app.release.finish

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import no.rensavo.presentation.release.finish.ReleaseFinishViewModel

class ReleaseFinishLaunchLambda(private val fragment:ReleaseFinishFragment) : (Bundle) -> Unit {

    override fun invoke(bundle:Bundle) {
        val model: ReleaseFinishViewModel = fragment.viewModel
        // A Job passed in the launch context becomes the coroutine's parent in place of
        // viewModelScope's job, so clearing the view model does not cancel this work.
        model.viewModelScope.launch(SupervisorJob() + Dispatchers.IO) {
            removeDownloadedRelease(model)
        }
    }
}
