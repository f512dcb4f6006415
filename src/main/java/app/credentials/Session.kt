package app.credentials

import app.auth.OAuthCredential

/**
 * The stored sign-in credential: read gives the saved one, or null when none is saved.
 */
interface Session {
    fun read(): OAuthCredential?

    fun save(credential: OAuthCredential)
}
