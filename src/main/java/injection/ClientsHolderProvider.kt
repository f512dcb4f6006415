/*
 * Merges two injection factories behind one class, and the constructor used picks which one. Kind
 * 0 pairs the main and auth HTTP clients into an OkHttpClientsHolder. Kind 1 builds a
 * DownloadManager from a handler, a store and the shared UrlValidator source.
 */
package injection

import apiconfig.OkHttpClientsHolder
import app.download.DownloadHandler
import app.download.DownloadManager
import app.download.DownloadStore
import app.providers.ObjectProvider
import app.providers.UrlValidator
import okhttp3.OkHttpClient as z_2

class ClientsHolderProvider : dagger.internal.Factory<Any> {
    // Selects which of the two merged factories this instance acts as.
    private val kind: Int
    /**
     * first and second are providers in both kinds; extra is the module for kind 0 and the
     * validator source for kind 1.
     */
    private val first: Any
    private val second: Any
    private val extra: Any

    constructor(module: ApiModule, first: javax.inject.Provider<*>, second: javax.inject.Provider<*>) {
        this.kind = 0
        this.first = first
        this.second = second
        this.extra = module
    }

    /**
     * Kind 1 takes its UrlValidator from ObjectProvider.InstanceHolder.INSTANCE, which is cast to
     * javax.inject.Provider when get runs.
     */
    constructor(first: javax.inject.Provider<*>, second: javax.inject.Provider<*>) {
        this.kind = 1
        this.first = first
        this.second = second
        this.extra = ObjectProvider.InstanceHolder.INSTANCE
    }

    override fun get(): Any {
        return when (kind) {
            0 -> {
                val apiClient = (first as javax.inject.Provider<*>).get() as z_2
                // A null from the auth client provider passes straight through, which leaves
                // oauthApiClient null.
                val oauthClient = (second as javax.inject.Provider<*>).get() as z_2?
                OkHttpClientsHolder(apiClient, oauthClient)
            }
            else -> {
                // Each value is cast to the type kind 1 expects, so providers wired in the wrong
                // order throw ClassCastException here.
                val handler = (first as javax.inject.Provider<*>).get() as DownloadHandler
                val store = (second as javax.inject.Provider<*>).get() as DownloadStore
                val validator = (extra as javax.inject.Provider<*>).get() as UrlValidator
                DownloadManager(handler, store, validator)
            }
        }
    }
}
