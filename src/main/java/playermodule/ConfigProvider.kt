package playermodule

import app.inject2.Provider
import dispatchconfig.DispatcherConfig

/**
 * Provides the player broker's configuration, the instance given at start-up.
 */
class ConfigProvider(private val config: DispatcherConfig) : Provider<DispatcherConfig> {
    override fun get(): DispatcherConfig = config
}
