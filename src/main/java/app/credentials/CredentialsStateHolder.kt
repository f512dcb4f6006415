package app.credentials

import app.auth.OAuthCredential
import storage.CredentialsStore

/**
 * Implementation of [StateProvider] using a persistent [CredentialsStore] as a source.
 */
class CredentialsStateHolder(val credentialsStore: CredentialsStore) : StateProvider<OAuthCredential> {

    /**
     * The loader reads from the store on each call. The saver writes whatever it is given, null
     * included, with no check.
     */
    override val state = StateAccessor<OAuthCredential?>(
        { credentialsStore.load() },
        { state -> credentialsStore.save(state) }
    )

}
