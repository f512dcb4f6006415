package auth

import api.errors.ApiError
import app.auth.OAuthCredential
import errors.NetworkError
import authlisteners.AuthEventNotifier
import authlisteners.RequestListener
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import no.rensavo.core.common.model.ApiClientEvent

/**
 * Turns the API client's credential events into [ApiClientEvent]s for the app: a failed
 * credential refresh becomes CREDENTIAL_REFRESH_ERROR, which the root screen answers with a
 * logout; one that failed on the network does not (the authenticator rethrows it, so the call
 * fails as an offline one and the session stays). It registers itself with the client's notifier when built.
 */
class ApiClientEventsDispatcher(notifier: AuthEventNotifier) : RequestListener {

    private val mutableEvents = MutableSharedFlow<ApiClientEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val events: SharedFlow<ApiClientEvent> = mutableEvents

    init {
        notifier.addListener(this)
    }

    override fun onCredentialUpdated(credential: OAuthCredential) {}

    override fun onCredentialRemoved(credential: OAuthCredential?) {}

    override fun onError(error: ApiError) {
        if (error !is NetworkError) mutableEvents.tryEmit(ApiClientEvent.CREDENTIAL_REFRESH_ERROR)
    }
}
