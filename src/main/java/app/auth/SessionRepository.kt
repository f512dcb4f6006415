package app.auth

/**
 * The stored API credential: read when a request is signed, written when it is renewed.
 */
interface SessionRepository {
    fun getSession(): OAuthCredential?

    fun saveSession(credential: OAuthCredential)
}
