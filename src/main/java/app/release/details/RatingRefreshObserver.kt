/*
 * On a fragment result, logs out through the player repository on IO, then navigates the router to
 * the destination built by the settings repository.
 */
package app.release.details

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RatingRefreshObserver(private val fragment: ReleaseDetailsFragment2) :
    (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        val viewModel = fragment.viewModel

        viewModel.viewModelScope
            .launch(Dispatchers.IO) {
                viewModel.playerRepo.logout()

                // Navigation runs after logout in the same coroutine and goes through
                // runOnMainThread instead of running on IO.
                viewModel.runOnMainThread {
                    viewModel.router.navigate(
                        viewModel.settingsRepo.buildCache()
                    )
                }
            }
    }
}
