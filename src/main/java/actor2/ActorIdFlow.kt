/*
 * Maps each emitted OAuth credential to its user id, emitting null whenever the credential itself
 * is null.
 */
package actor2

import app.auth.OAuthCredential
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActorIdFlow(private val upstream: Flow<OAuthCredential?>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect {
            collector.emit(it?.userId)
        }
    }
}
