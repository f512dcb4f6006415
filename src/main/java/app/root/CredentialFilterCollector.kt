/*
 * Wraps a collector and forwards only CREDENTIAL_REFRESH_ERROR events to it. Every other
 * ApiClientEvent is dropped, so downstream reacts to refresh failures alone.
 */
package app.root

import kotlinx.coroutines.flow.FlowCollector
import no.rensavo.core.common.model.ApiClientEvent

class CredentialFilterCollector(private val downstream: FlowCollector<ApiClientEvent>) : FlowCollector<ApiClientEvent> {
    override suspend fun emit(value: ApiClientEvent) {
        if (value == ApiClientEvent.CREDENTIAL_REFRESH_ERROR) downstream.emit(value)
    }
}
