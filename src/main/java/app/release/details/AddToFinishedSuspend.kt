/*
 * Starts the finished-release update in a coroutine on the IO dispatcher. invoke returns as soon
 * as the coroutine is launched, without waiting for the update to complete.
 */
package app.release.details

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import no.rensavo.presentation.release.details.ReleaseDetailsViewModel

class AddToFinishedSuspend(private val model: ReleaseDetailsViewModel)
{
    suspend operator fun invoke()
    {
        model.viewModelScope.launch(SupervisorJob() + Dispatchers.IO) {
            AddToFinishedInnerSuspend(model).invoke()
        }
    }
}
