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
     * Kind 0 needs source to be a DownloaderConfigHolder. Any other kind makes a new
     * cached-pool dispatcher on every call.
     */
    override fun get(): Any = when (this.kind) {
        0 -> Preconditions.checkNotNullFromProvides((source as DownloaderConfigHolder).configuration)
        else -> Executors.newCachedThreadPool().asCoroutineDispatcher()
    }
}
