package playerfactories

import app.inject2.Provider
import app.player.PlayerEngine
import dispatchconfig.DispatcherConfig
import player.progress.PlayerProgressDispatcher
import provider.ContentProvider

/**
 * Provides the source of the player's progress events: a dispatcher listening to the engine.
 * [kind] is the merged factory's binding number, and this factory has one binding.
 */
class PlayerClientFactory(
    private val engine: javax.inject.Provider<PlayerEngine>,
    private val config: javax.inject.Provider<DispatcherConfig>,
    val kind: Int,
) : Provider<ContentProvider> {
    override fun get(): ContentProvider = PlayerProgressDispatcher(engine.get(), config.get())
}
