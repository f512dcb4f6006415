/*
 * Factory whose product depends on kind. Kind 0 creates a new cached-thread-pool coroutine
 * dispatcher on every get. Any other kind casts source to ReaderSystemHolder and returns its
 * readerSystem, throwing if that is null.
 */
package executors

import dagger.internal.Factory
import dagger.internal.Preconditions
import kotlinx.coroutines.asCoroutineDispatcher
import readersystem.ReaderSystemHolder
import java.util.concurrent.Executors

class ExecutorProvider(
    private val source: Any,
    private val kind: Int,
) : Factory<Any> {
    override fun get(): Any = when (this.kind) {
        0 -> Executors.newCachedThreadPool().asCoroutineDispatcher()

        else -> Preconditions.checkNotNullFromProvides((source as ReaderSystemHolder).readerSystem)
    }
}
