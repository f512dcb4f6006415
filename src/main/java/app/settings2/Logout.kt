package app.settings2

import no.rensavo.presentation.settings.SettingsViewModel

/**
 * The sign-out that the settings screen runs once the user confirms it: the session is cleared,
 * then the signed-out root screen (onboarding or sign-in) takes the place of home.
 */
internal class Logout(private val model: SettingsViewModel) {
    suspend fun run() = with(model) {
        featureFlags.logout()
        runOnMainThread { router.replace(sessionManager.buildCache()) }
    }
}
