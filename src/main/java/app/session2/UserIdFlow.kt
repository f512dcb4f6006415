/*
 * Maps a flow of OAuth credentials to a flow of user ids, giving one emission per upstream value
 * and null whenever the credential is null.
 */
package app.session2

import app.auth.OAuthCredential
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserIdFlow(
    private val upstream: Flow<OAuthCredential?>
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        return upstream.collect(UserIdCollector(collector))
    }

    private class UserIdCollector(
        private val collector: FlowCollector<String?>
    ) : FlowCollector<OAuthCredential?> {

        override suspend fun emit(value: OAuthCredential?) {
            collector.emit(value?.userId)
        }
    }

}
