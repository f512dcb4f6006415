package receiverfactories

import app.events.ListenerSet
import app.inject2.Provider
import callbacks.ProgressListener
import common.PlayerSyncModule

/**
 * Provides the player broker's receivers, the set its listeners provider holds. [kind] is the
 * merged factory's binding number, and this factory has one binding.
 */
class PlayerReceiverFactory(
    private val module: PlayerSyncModule,
    private val listeners: javax.inject.Provider<*>,
    val kind: Int,
) : Provider<Collection<@JvmSuppressWildcards ProgressListener>> {
    override fun get(): Collection<ProgressListener> = module.receivers(listeners.get() as ListenerSet)
}
