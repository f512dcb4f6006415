/*
 * Turns each upstream credential into one Boolean through SessionStatusCollector, which collect
 * passes to the upstream flow.
 */
package auth

import app.auth.OAuthCredential
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits whether any credential is stored.
 */
class SessionStatusFlow(
    private val upstream: Flow<OAuthCredential?>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SessionStatusCollector(collector))
    }

    class SessionStatusCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<OAuthCredential?> {

        override suspend fun emit(value: OAuthCredential?) {
            // Any non-null credential counts as logged in, even one whose userId is null, unlike
            // AuthorisedUserStatusFlow.
            val isLoggedIn = value != null
            collector.emit(isLoggedIn)
        }
    }
}
