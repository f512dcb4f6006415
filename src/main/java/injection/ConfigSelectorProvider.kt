/*
 * Merges two injection factories chosen by an integer kind. Kind 0 reads the auth settings out of
 * the API configuration. Any other kind returns the listener set from a SetHolder after a not-null
 * check.
 */
package injection

import apiconfig.ApiClientConfiguration
import app.util2.CommonUtils
import holder.SetHolder
import java.util.concurrent.CopyOnWriteArraySet
import observers.Listener

class ConfigSelectorProvider : dagger.internal.Factory<Any?> {
    private val module: Any
    private val provider: javax.inject.Provider<*>
    // Selects which of the two merged factories this instance acts as.
    private val kind: Int

    constructor(module: Any, provider: javax.inject.Provider<*>, kind: Int) {
        this.kind = kind
        this.module = module
        this.provider = provider
    }

    override fun get(): Any? {
        return when (kind) {
            0 -> {
                // Yields null when no auth settings exist, and AuthRetrofitFactory turns that null
                // into a null Retrofit.
                val config = provider.get() as ApiClientConfiguration
                config.authConfiguration
            }
            else -> {
                val src = provider.get() as SetHolder
                val listeners: CopyOnWriteArraySet<Listener> = src.listeners
                CommonUtils.checkNotNullProvides(listeners)
                listeners
            }
        }
    }
}
