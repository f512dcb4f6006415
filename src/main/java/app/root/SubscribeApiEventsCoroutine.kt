/*
 * Subscribes the root model to API client events and logs out when a credential refresh fails.
 */
package app.root

import androidx.lifecycle.viewModelScope
import app.root.LogoutCoroutine.logout
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import no.rensavo.core.common.model.ApiClientEvent
import no.rensavo.presentation.RootViewModel
import kotlinx.coroutines.Dispatchers

object SubscribeApiEventsCoroutine {
    internal suspend fun RootViewModel.subscribeOnApiClientEvents() {
        // CredentialFilterCollector lets only CREDENTIAL_REFRESH_ERROR through to
        // ApiEventCollector.
        settings.apiClientEventsDispatcher.events.collect(CredentialFilterCollector(ApiEventCollector(this)))
    }

    class ApiEventCollector(private val model: RootViewModel) : FlowCollector<ApiClientEvent> {
        override suspend fun emit(value: ApiClientEvent) {
            // Logout runs in a new coroutine on viewModelScope with the IO dispatcher, so event
            // collection does not wait for it. Repeated errors each launch their own logout.
            model.viewModelScope.launch(Dispatchers.IO) {
                model.logout()
            }
        }
    }
}
