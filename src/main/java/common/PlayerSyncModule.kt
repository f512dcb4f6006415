package common

import app.events.ListenerSet
import app.player2.PlayerEngineItem
import app.receiver.MetadataProvider
import callbacks.ProgressListener
import dispatchconfig.DispatcherConfig
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * The player broker's bindings: its receivers, its metadata lookup and the emitter's context.
 */
class PlayerSyncModule {

    /** The receivers of the broker are the live set that addReceivers fills. */
    fun receivers(listenerSet: ListenerSet): Collection<ProgressListener> = listenerSet.listeners

    /** Looks an item's metadata up through the configured mapper. */
    fun metadataProvider(config: DispatcherConfig): MetadataProvider<PlayerEngineItem> =
        MetadataProvider { item, positionMillis -> config.metadataMapper.map(item, positionMillis) }

    /** One thread, so the emitter handles the player's events in order. */
    fun progressEmitterContext(): CoroutineContext = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
}
