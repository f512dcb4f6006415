/*
 * Loads avatars from the profile repository into avatarList, emptying the list and publishing the
 * error when the call fails.
 */
package app.profile.edit

import no.rensavo.presentation.user.edit.EditUserProfileViewModel
import result.Result

internal suspend fun EditUserProfileViewModel.fetchAvatarsCoroutine() {
    val inProgress = avatarsLoading
    try {
        inProgress.postValue(true)
        when (val result = repository.profileRepository.fetchAvatars()) {
            is Result.Success -> avatarList.value = result.data
            is Result.Error -> {
                avatarList.value = emptyList()
                publishResult(result.error)
            }
        }
    } finally {
        // Runs in finally, so the loading flag clears even if the fetch throws.
        inProgress.postValue(false)
    }
}
