package app.release.details

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * Starts the release loading job of the view model unless one is already active
 */
internal class ReleaseDetailsStarter(private val fragment: ReleaseDetailsFragment2) : Function1<Bundle?, Unit> {
    /**
     * The saved state bundle is not read.
     */
    override fun invoke(p1: Bundle?) {
        val model = fragment.viewModel
        val job = model.loadJob
        // An active job is kept, so no second concurrent load starts; finished or cancelled jobs
        // are replaced.
        if (job == null || !job.isActive) {
            model.loadJob = model.viewModelScope.launch(Dispatchers.IO) {
                model.loadRelease()
            }
        }
    }
}
