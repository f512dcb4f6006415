package providers

import dagger.internal.Factory
import dagger.internal.Preconditions
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors

class SwitchProvider(
    private val source: Any,
    private val kind: Int,
) : Factory<Any> {
    /**
     * Kind 0 needs source to be an UndeliveredElementHandlerHolder. Any other kind makes a new
     * cached-pool dispatcher on every call.
     */
    override fun get(): Any = when (this.kind) {
        0 -> Preconditions.checkNotNullFromProvides((source as UndeliveredElementHandlerHolder).configuration)
        else -> Executors.newCachedThreadPool().asCoroutineDispatcher()
    }
}
