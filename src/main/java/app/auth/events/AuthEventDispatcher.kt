/*
 * Passes each auth event, whether an error, a credential update or a credential removal, to every
 * registered RequestListener in turn.
 */
package app.auth.events

import api.errors.ApiError
import app.auth.OAuthCredential
import authlisteners.AuthEventNotifier
import authlisteners.RequestListener
import java.util.concurrent.CopyOnWriteArraySet

class AuthEventDispatcher : AuthEventNotifier {
    /**
     * A copy-on-write set loops over a snapshot, so a listener added during a notify loop is not
     * called in that loop, and adding the same listener twice keeps one entry.
     */
    private val listeners: CopyOnWriteArraySet<RequestListener> = CopyOnWriteArraySet()

    override fun notifyError(error: ApiError) {
        for (listener in listeners) {
            listener.onError(error)
        }
    }

    override fun notifyCredentialUpdated(credential: OAuthCredential) {
        for (listener in listeners) {
            listener.onCredentialUpdated(credential)
        }
    }

    override fun addListener(listener: RequestListener) {
        listeners.add(listener)
    }

    override fun notifyCredentialRemoved(credential: OAuthCredential?) {
        for (listener in listeners) {
            listener.onCredentialRemoved(credential)
        }
    }
}
