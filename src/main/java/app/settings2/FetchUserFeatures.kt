/*
 * Fetches user features with marketingEnabled raised for the whole call; only an error result is
 * acted on, through publishResult.
 */
package app.settings2

import no.rensavo.presentation.settings.SettingsViewModel
import result.Result

suspend fun SettingsViewModel.fetchUserFeatures() {
    marketingEnabled.postValue(true)

    try {
        val result = userProfileSource.fetchUserFeatures()

        if (result is Result.Error) {
            publishResult(result.error)
        }
    } finally {
        marketingEnabled.postValue(false)
    }
}
