package app.profile.edit

import no.rensavo.presentation.user.edit.EditUserProfileViewModel
import result.Result

internal suspend fun EditUserProfileViewModel.deleteUserProfileCoroutine() {
    // The view model's flag that switches editing off, as the save's saveInProgress hides the delete button.
    val inProgress = deleteInProgress
    try {
        inProgress.postValue(true)
        when (val result = repository.deleteUserProfile(userId)) {
            is Result.Success -> {
                runOnMainThread { close() }
            }
            is Result.Error -> {
                publishResult(result.error)
            }
        }
    } finally {
        // Cleared on success, error or cancellation; postValue is used because this may run off
        // the main thread.
        inProgress.postValue(false)
    }
}
