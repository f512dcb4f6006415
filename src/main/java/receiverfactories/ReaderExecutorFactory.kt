package receiverfactories

import app.inject2.Provider
import kotlin.coroutines.CoroutineContext
import readerbase.ReaderSyncModule

/**
 * Provides the context the reader progress emitter runs in; [kind] is the merged factory's binding
 * number, and this factory has one binding.
 */
class ReaderExecutorFactory(private val module: ReaderSyncModule, val kind: Int) : Provider<CoroutineContext> {
    override fun get(): CoroutineContext = module.progressEmitterContext()
}
