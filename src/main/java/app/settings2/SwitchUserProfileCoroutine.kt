/*
 * Waits for the profile switch. A null deferred or null result returns silently, and a
 * Result.Error is passed to launchSync.
 */
package app.settings2

import no.rensavo.presentation.settings.SettingsViewModel
import result.Result

internal suspend fun SettingsViewModel.switchUserProfile(profileId: String) {
    val result = userProfileSwitchHandler.switchUserProfileAsync(profileId)
        ?.await() ?: return

    (result as? Result.Error)
        ?.let { launchSync(it.error) }
}
