package gateway

import app.auth.OAuthCredential
import result.Result

/**
 * Turns a stored credential into a fresh one (guest or refresh-token authentication).
 */
interface AuthLoader {
    fun load(oAuthCredential: OAuthCredential?): Result<OAuthCredential>
}
