package session

import app.auth.OAuthCredential
import app.session2.QuerySource

/**
 * The session store under the names the session code reads it by: the active credential, the
 * last logged-in master user id, and whether the legacy auth data has been migrated.
 */
interface SessionStore {
    fun authCredential(): QuerySource<OAuthCredential?>

    fun masterUserId(): QuerySource<String?>

    fun legacyAuthMigrated(): QuerySource<Boolean>
}
