package store

import app.auth.OAuthCredential
import result.Result

/**
 * Default store of ApiClientConfiguration: forwards to the store the injection graph publishes
 * (CredentialsRepositoryFactory sets delegate before the repositories use it).
 */
object StoreHolder : Store {
    @Volatile
    var delegate: Store? = null

    override fun load(oAuthCredential: OAuthCredential?): Result<OAuthCredential> =
        checkNotNull(delegate) { "No credential store published yet" }.load(oAuthCredential)
}
