package factories

import app.inject2.Provider
import dispatchconfig.DispatcherConfig

/**
 * Provides the player broker's configuration from its module; [kind] is the merged factory's
 * binding number, and this factory has one binding.
 */
class ConfigFactory(private val configProvider: javax.inject.Provider<DispatcherConfig>, val kind: Int) : Provider<DispatcherConfig> {
    override fun get(): DispatcherConfig = configProvider.get()
}
