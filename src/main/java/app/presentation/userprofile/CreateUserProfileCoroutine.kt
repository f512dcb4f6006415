/*
 * Creates a user profile through the repository, optionally switching to it. On success it closes
 * the screen, on a ForbiddenError it posts saveEvent, and it publishes any other error. isBusy
 * stays true for the whole call.
 */
package app.presentation.userprofile

import app.livedata.postUnit
import dispatch.runOnMainThread
import errors.ForbiddenError
import no.rensavo.presentation.user.add.AddUserProfileViewModel
import result.Result

suspend fun AddUserProfileViewModel.createUserProfile(name: String, switchUser: Boolean) {
    try {
        isBusy.postValue(true)
        // The cast throws if the query is null, and the finally block still resets isBusy.
        val value = this.searchQuery.value as String;
        val result = userRepository.handleUserSwitch(switchUser, name, value);
        if (result is Result.Success) {
            runOnMainThread {
                this.close()
            }
        }
        if (result is Result.Error) {
            val error = result.error;
            if (error is ForbiddenError) {
                saveEvent.postUnit()
            } else {
                publishResult(error)
            }
        }
    } finally {
        isBusy.postValue(false)
    }
}
