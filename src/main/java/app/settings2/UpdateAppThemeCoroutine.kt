package app.settings2

import app.model.AppTheme
import no.rensavo.presentation.settings.SettingsViewModel

internal suspend fun SettingsViewModel.updateAppThemeSetting(theme: AppTheme) {
    // Saves the chosen theme directly through the settings database DAO.
    settingsInteractor.settingsStore.database.settingsDao().saveTheme(theme)
}
