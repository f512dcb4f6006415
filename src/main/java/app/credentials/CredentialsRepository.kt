package app.credentials

import app.auth.OAuthCredential
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import session.SessionStore

/**
 * The API client's credential: the active one in the app's session store, so that what the client
 * signs in with is what the app reads its user from. Each access waits for the store.
 */
class CredentialsRepository(private val store: SessionStore) {

    fun getCredentials(): OAuthCredential? = runBlocking { store.authCredential().flow.first() }

    /** Null signs the user out. */
    fun setCredentials(credentials: OAuthCredential?) {
        runBlocking { store.authCredential().set(credentials) }
    }
}
