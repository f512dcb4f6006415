/*
 * Reads the first session value: when true it posts resetEvent, otherwise it logs out on the IO
 * dispatcher and then navigates on the main thread.
 */
package app.settings2

import androidx.lifecycle.viewModelScope
import app.livedata.postUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import no.rensavo.presentation.settings.SettingsViewModel

suspend fun SettingsViewModel.onLogout() {
    val loggedIn = featureFlags.getSession().first()

    when {
        loggedIn -> resetEvent.postUnit()
        else -> {
            // Launched in viewModelScope, so onLogout returns before logout and navigation finish.
            viewModelScope.launch(Dispatchers.IO) {
                featureFlags.logout()

                runOnMainThread {
                    router.navigate(sessionManager.buildCache())
                }
            }
        }
    }
}
