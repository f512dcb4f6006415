package storage

import app.auth.OAuthCredential

/** Persistent storage of the signed-in credential; load gives null when none is stored. */
interface CredentialsStore {
    fun load(): OAuthCredential?

    fun save(credential: OAuthCredential?)
}
