package receiverfactories

import app.inject2.Provider
import app.listeners.ListenerSet
import callbacks.ProgressListener
import readerbase.ReaderSyncModule

/**
 * Provides the reader broker's receivers, the set its listeners provider holds. [kind] is the
 * merged factory's binding number, and this factory has one binding.
 */
class ReaderReceiverFactory(
    private val module: ReaderSyncModule,
    private val listeners: javax.inject.Provider<*>,
    val kind: Int,
) : Provider<Collection<@JvmSuppressWildcards ProgressListener>> {
    override fun get(): Collection<ProgressListener> = module.receivers(listeners.get() as ListenerSet)
}
