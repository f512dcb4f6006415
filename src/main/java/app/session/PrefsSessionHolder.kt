package app.session

import app.auth.OAuthCredential
import app.credentials.Session
import app.session2.PrefsSessionStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The API client's view of the stored credential: the signing interceptor and the authenticator
 * read and renew it on OkHttp's threads, so each access waits for the settings store.
 */
class PrefsSessionHolder(private val store: PrefsSessionStore) : SessionHolder {
    private val session = object : Session {
        override fun read(): OAuthCredential? = runBlocking { store.authCredential().flow.first() }

        override fun save(credential: OAuthCredential) = runBlocking { store.authCredential().set(credential) }
    }

    override fun getSession(): Session = session
}
