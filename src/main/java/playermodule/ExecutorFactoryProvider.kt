package playermodule

import app.inject2.Provider
import common.PlayerSyncModule
import kotlin.coroutines.CoroutineContext

/**
 * Provides the context the player progress emitter runs in; [kind] is the merged factory's binding
 * number, and this factory has one binding.
 */
class ExecutorFactoryProvider(private val module: PlayerSyncModule, val kind: Int) : Provider<CoroutineContext> {
    override fun get(): CoroutineContext = module.progressEmitterContext()
}
