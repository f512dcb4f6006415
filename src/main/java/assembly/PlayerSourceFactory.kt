package assembly

import app.inject2.Provider
import app.player.PlayerEngine
import dispatchconfig.DispatcherConfig
import sources.ResponseMapper

/**
 * Provides the player engine named by the configuration; [kind] is the merged factory's binding
 * number, and this factory has one binding.
 */
class PlayerSourceFactory(
    private val module: ResponseMapper,
    private val config: javax.inject.Provider<DispatcherConfig>,
    val kind: Int,
) : Provider<PlayerEngine> {
    override fun get(): PlayerEngine = module.playerEngine(config.get())
}
