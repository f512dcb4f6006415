package session

import app.auth.OAuthCredential
import app.session2.QuerySource

/**
 * The session store under the names the session code reads it by: the active credential, the
 * last logged-in master user id, and the flag a migrated legacy session raises (Browse's migration warning).
 */
interface SessionStore {
    fun authCredential(): QuerySource<OAuthCredential?>

    fun masterUserId(): QuerySource<String?>

    fun legacyAuthMigrated(): QuerySource<Boolean>
}
