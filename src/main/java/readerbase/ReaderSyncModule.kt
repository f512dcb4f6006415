package readerbase

import app.listeners.ListenerSet
import callbacks.ProgressListener
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.asCoroutineDispatcher
import reader.ReaderEngineItem
import readerconfig.ReaderProgressConfig
import receiver.MetadataProvider

/**
 * The reader broker's bindings: its receivers, its metadata lookup and the emitter's context.
 */
class ReaderSyncModule {

    /** The receivers of the broker are the live set that addReceivers fills. */
    fun receivers(listenerSet: ListenerSet): Collection<ProgressListener> = listenerSet.listeners

    /** Looks an item's metadata up through the configured mapper. */
    fun metadataProvider(config: ReaderProgressConfig): MetadataProvider<ReaderEngineItem> =
        MetadataProvider { item -> config.metadataMapper.map(item, null) }

    /** One thread, so the emitter handles the reader's updates in order. */
    fun progressEmitterContext(): CoroutineContext = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
}
