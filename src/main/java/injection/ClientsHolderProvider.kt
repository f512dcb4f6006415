package injection

import apiconfig.OkHttpClientsHolder
import app.download.DownloadHandler
import app.download.DownloadManager
import app.download.DownloadStore
import app.providers.ObjectProvider
import app.providers.UrlValidator
import wu.z_2

class ClientsHolderProvider : of.c_2 {
    // Selects which of the two merged factories this instance acts as.
    private val kind: Int
    private val first: Any
    private val second: Any
    private val extra: Any

    /**
     * Kind 0 pairs the API client with the optional OAuth client.
     */
    constructor(module: ApiModule, first: tf.a_2<*>, second: tf.a_2<*>) {
        this.kind = 0
        this.first = first
        this.second = second
        this.extra = module
    }

    /**
     * Kind 1 takes its UrlValidator from ObjectProvider.InstanceHolder.INSTANCE, which is cast to
     * tf.a_2 when get runs.
     */
    constructor(first: of.c_2, second: tf.a_2<*>) {
        this.kind = 1
        this.first = first
        this.second = second
        this.extra = ObjectProvider.InstanceHolder.INSTANCE
    }

    override fun get(): Any {
        return when (kind) {
            0 -> {
                val apiClient = (first as tf.a_2<*>).get() as z_2
                // Nullable cast: the OAuth factory returns null without authConfiguration.
                val oauthClient = (second as tf.a_2<*>).get() as z_2?
                OkHttpClientsHolder(apiClient, oauthClient)
            }
            else -> {
                val handler = (first as of.c_2).get() as DownloadHandler
                val store = (second as tf.a_2<*>).get() as DownloadStore
                val validator = (extra as tf.a_2<*>).get() as UrlValidator
                DownloadManager(handler, store, validator)
            }
        }
    }
}
