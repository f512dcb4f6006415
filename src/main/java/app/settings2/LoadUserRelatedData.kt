/*
 * Calls launchSync for each non-null current context emitted; collect suspends until that flow
 * completes.
 */
package app.settings2

import kotlinx.coroutines.flow.filterNotNull
import no.rensavo.presentation.settings.SettingsViewModel

suspend fun SettingsViewModel.loadUserRelatedData() {
    profileRepository.getCurrentContext().filterNotNull().collect { userId ->
        launchSync()
    }
}
