/*
 * Collects reader progress updates from a source flow on its own scope and resolves metadata for
 * each update. Each update then goes through computeIfNew on an expiring cache keyed by the
 * metadata id, and that callback turns it into a Progress record for every receiver.
 */
package app.progress.emitter

import app.cache.ExpiringCache
import app.content.Progress
import receiver.MetadataProvider
import callbacks.ProgressListener as ProgressReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import progress.model.ProgressMetadata
import broker.Starter
import update.ProgressUpdate
import javax.inject.Provider
import reader.ProgressSource
import kotlin.coroutines.CoroutineContext
import engine.ReaderEngineItem

/**
 * Emits progress updates from the reader to subscribing listeners.
 */
class ReaderProgressEmitter(
    private val dispatcher: ProgressSource,
    private val receivers: Provider<Collection<ProgressReceiver>>,
    private val metadataProvider: MetadataProvider<ReaderEngineItem>,
    private val progressEmitterContext: CoroutineContext,
) : Starter {
    private val scope: CoroutineScope = kotlinx.coroutines.CoroutineScope(progressEmitterContext)
    /**
     * Built on first access, which happens inside the metadata callback.
     */
    private val relay by lazy { ExpiringCache<MutableList<Any>, Any>() }

    /**
     * Each call launches a separate collecting coroutine in the scope.
     */
    override fun start() {
        scope.launch {
            dispatcher.flow().collect { dispatchToReceivers(it) }
        }
    }

    private fun dispatchToReceivers(update: ProgressUpdate) {
        // unhandledProgress goes in as a message supplier. Receivers are reached only from the
        // computeIfNew callback.
        metadataProvider.forProgress(update, unhandledProgress) { result, sinkData ->
            relay.computeIfNew(sinkData.id, { result }) { _, _ ->
                emitToReceivers(update, sinkData)
            }
        }
    }

    fun emitToReceivers(update: ProgressUpdate, sinkData: ProgressMetadata) {
        // The provider is asked again on every emission, and each receiver gets its own Progress
        // instance.
        receivers.get().forEach {
            // Identity fields come from the metadata, and position fields come from the update.
            // The positionType is always "ebook".
            val progress = Progress(
                entityId = sinkData.entityId,
                dateChanged = update.updatedAt,
                entityType = sinkData.entityType,
                positionType = "ebook",
                positionRatio = update.percentage,
                positionSelector = update.currentResourceSelector,
            )

            // The user id comes from the resolved metadata, not from the update.
            it.onProgress(progress, sinkData.userId)
        }
    }

}
