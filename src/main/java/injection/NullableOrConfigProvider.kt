/*
 * Merges two injection factories chosen by kind. Kind 0 wraps an optional AuthApiClient in a
 * ReleaseSearchRepository. Any other kind returns the report broker configuration's player engine
 * after a not-null check.
 */
package injection

import app.auth.AuthApiClient
import app.util2.CommonUtils
import app.report3.ReportPlayerBrokerConfiguration
import app.data.repository.ReleaseSearchRepository

class NullableOrConfigProvider : dagger.internal.Factory<Any?> {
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
                // A null client gives a null result instead of a repository, so whatever consumes
                // this factory must accept null.
                val repo = provider.get() as AuthApiClient?
                repo?.let { ReleaseSearchRepository(it) }
            }
            else -> {
                val config = provider.get() as ReportPlayerBrokerConfiguration
                val engine = config.playerEngine
                CommonUtils.checkNotNullProvides(engine)
                engine
            }
        }
    }
}
