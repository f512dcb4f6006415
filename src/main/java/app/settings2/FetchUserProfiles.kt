/*
 * Fetches user profiles while analyticsEnabled is true and publishes only errors; the finally
 * block resets the flag even if the fetch throws.
 */
package app.settings2

import no.rensavo.presentation.settings.SettingsViewModel
import result.Result

suspend fun SettingsViewModel.fetchUserProfiles() {
    analyticsEnabled.postValue(true)

    try {
        when (val result = profileRepository.fetchUserProfiles()) {
            is Result.Error -> publishResult(result.error)
            else -> {}
        }
    } finally {
        analyticsEnabled.postValue(false)
    }
}
