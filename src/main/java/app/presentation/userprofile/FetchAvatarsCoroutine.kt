/*
 * Loads avatars from the profile repository. On failure it sets an empty list and publishes the
 * error. avatarsLoading is cleared in finally even if the call throws.
 */
package app.presentation.userprofile

import no.rensavo.presentation.user.add.AddUserProfileViewModel
import result.Result

suspend fun AddUserProfileViewModel.fetchAvatars() {
    try {
        avatarsLoading.postValue(true);
        val result = userRepository.profileRepository.fetchAvatars();
        if (result is Result.Success) {
            avatars.value = result.data
        }
        if (result is Result.Error) {
            avatars.value = emptyList()
            publishResult(result.error)
        }
    } finally {
        avatarsLoading.postValue(false)
    }
}
