/*
 * Turns each upstream credential into one Boolean: collect wraps the downstream collector in
 * AuthorisedUserStatusCollector, which emits one value per upstream value, in upstream order.
 */
package auth

import app.auth.OAuthCredential
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits whether the stored credential carries a user id.
 */
class AuthorisedUserStatusFlow(
    private val upstream: Flow<OAuthCredential?>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(AuthorisedUserStatusCollector(collector))
    }

    class AuthorisedUserStatusCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<OAuthCredential?> {

        override suspend fun emit(value: OAuthCredential?) {
            // True only when a credential exists and its userId is non-null.
            val isLoggedIn = value?.userId != null
            collector.emit(isLoggedIn)
        }
    }
}
