/*
 * Builds a RepositoryBundle from the credentials, the configured default store and the event
 * dispatcher. As a side effect of each get call, it also points StoreHolder at the injected store.
 */
package injection

import apiconfig.ApiClientConfiguration
import auth.CredentialsRepository
import app.util2.CommonUtils
import events.EventDispatcher
import app.data.repository.RepositoryBundle
import store.Store
import store.StoreHolder

class CredentialsRepositoryFactory(
    private val module: CommonUtils,
    private val credentialsProvider: javax.inject.Provider<CredentialsRepository>,
    private val storeProvider: dagger.internal.Factory<*>,
    private val configProvider: javax.inject.Provider<ApiClientConfiguration>,
    private val eventProvider: javax.inject.Provider<EventDispatcher>
) : dagger.internal.Factory<Any> {
    override fun get(): Any {
        val credentials = credentialsProvider.get()
        val store = storeProvider.get() as Store
        val config = configProvider.get()
        val events = eventProvider.get()
        // The bundle gets config.defaultStore, which is StoreHolder by default, and not the
        // injected store; the injected store only reaches StoreHolder.delegate.
        val bundle = RepositoryBundle(credentials, config.defaultStore, events)
        // Publishes the provided store through StoreHolder.
        StoreHolder.delegate = store
        return bundle
    }
}
