package app.progress

import app.emitter.ProgressEmitter
import app.player2.PlayerEngineItem
import app.receiver.MetadataProvider
import callbacks.ProgressListener
import dagger.internal.Factory
import javax.inject.Provider
import provider.ContentProvider
import kotlin.coroutines.CoroutineContext

/**
 * Builds the player progress emitter from its providers (the Kotlin form of EmitterFactory.java,
 * which stays unbuilt).
 */
class EmitterFactory(
    private val repository: Provider<out ContentProvider>,
    private val handlers: Provider<Collection<@JvmSuppressWildcards ProgressListener>>,
    private val sources: Provider<out MetadataProvider<PlayerEngineItem>>,
    private val context: Provider<out CoroutineContext>,
) : Factory<ProgressEmitter> {

    override fun get(): ProgressEmitter {
        // No parameter supplies the handler, so every emitter gets a fresh GroupingProgressPipe
        // from ListProvider; the handlers stay a provider and are resolved by the emitter.
        val progressHandler = ListProvider.SingletonHolder.INSTANCE.get() as ProgressUpdateHandler
        return PlayerProgressEmitter(repository.get(), handlers, sources.get(), progressHandler, context.get())
    }
}
