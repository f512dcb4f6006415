package app.profile.edit

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Callback that starts deleting the user profile, unless a deletion is already running.
 */
@Suppress("FunctionName")
internal fun DeleteProfileAction(fragment: EditProfileFragment): (Bundle?) -> Unit = {
    val model = fragment.viewModel
    val job = model.deleteJob
    if (job == null || !job.isActive) {
        // Stored so that a repeat call while this job is still active starts no second deletion.
        model.deleteJob = model.viewModelScope.launch(SupervisorJob() + Dispatchers.IO) {
            model.deleteUserProfileCoroutine()
        }
    }
}
