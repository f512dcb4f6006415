package playerfactories

import app.inject2.Provider
import app.player2.PlayerEngineItem
import app.receiver.MetadataProvider
import common.PlayerSyncModule
import dispatchconfig.DispatcherConfig

/**
 * Provides the player items' metadata lookup; [kind] is the merged factory's binding number, and
 * this factory has one binding.
 */
class PlayerMapperFactory(
    private val module: PlayerSyncModule,
    private val config: javax.inject.Provider<DispatcherConfig>,
    val kind: Int,
) : Provider<MetadataProvider<PlayerEngineItem>> {
    override fun get(): MetadataProvider<PlayerEngineItem> = module.metadataProvider(config.get())
}
