/*
 * Reads and stores the current OAuth credential through SessionHolder, and each save also tells
 * the event dispatcher about the new credential.
 */
package app.data.repository

import app.auth.OAuthCredential
import app.auth.SessionRepository
import events.EventDispatcher
import app.session.SessionHolder

internal class SessionManager(
    private val sessionStore: SessionHolder,
    private val eventDispatcher: EventDispatcher,
) : SessionRepository {
    override fun getSession() = sessionStore.getSession().read()

    override fun saveSession(credential: OAuthCredential) {
        sessionStore.getSession().save(credential)
        // Runs after the save, so a listener that calls getSession already sees the new
        // credential.
        eventDispatcher.notifyCredentialUpdated(credential)
    }
}
