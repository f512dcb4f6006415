package app.settings2

import app.model.AppTheme
import app.settings.appTheme
import no.rensavo.presentation.settings.SettingsViewModel

internal suspend fun SettingsViewModel.updateAppThemeSetting(theme: AppTheme) {
    // Saves the chosen theme in the stored preferences.
    preferences.appTheme.set(theme)
}
