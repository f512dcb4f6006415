/*
 * Saves the display name and avatar while saveInProgress is raised, then closes the screen on the
 * main thread on success or publishes the error.
 */
package app.profile.edit

import no.rensavo.presentation.user.edit.EditUserProfileViewModel
import result.Result

internal suspend fun EditUserProfileViewModel.updateUserProfileCoroutine(displayName: String) {
    val inProgress = saveInProgress
    try {
        inProgress.postValue(true)
        val id = userId

        // Prefers a newly selected avatar, else keeps the profile's current one.
        @Suppress("UnnecessaryVariable")
        val avatar = selectedAvatarId.value ?: profileAvatarId.value

        repository.eventTracker.setAppVersion(id)

        when (val result = repository.profileRepository.updateProfileDetails(id, displayName, avatar)) {
            is Result.Success -> {
                runOnMainThread { close() }
            }
            is Result.Error -> {
                publishResult(result.error)
            }
        }
    } finally {
        inProgress.postValue(false)
    }
}
