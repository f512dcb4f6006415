/*
 * Converts player position updates into absolute progress records and hands them to listeners.
 * init launches two coroutines: one collects the dispatcher's stream into handleProgress, and the
 * other registers a callback on the update handler that passes each state and value to every
 * receiver. handleProgress looks up metadata for an item once, then reuses a cached offset between
 * player and absolute position. Nothing is collected or forwarded until init runs.
 */
package app.progress

import app.cache.ExpiringCache
import app.content.Progress
import app.dispatch.ProgressDispatcher
import app.emitter.ProgressEmitter
import app.inject.Provider
import logging.logError
import logging.logThrowable
import app.player2.PlayerEngineItem
import app.progress2.CachedProgressMetadata
import app.receiver.MetadataProvider
import callbacks.ProgressListener as ProgressReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import progress.ProgressDispatchInfo
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

internal class PlayerProgressEmitter(
    private val dispatcher: ProgressDispatcher,
    private val receivers: Provider<Collection<@JvmSuppressWildcards ProgressReceiver>>,
    private val metadataProvider: MetadataProvider<PlayerEngineItem>,
    private val progressPipe: ProgressUpdateHandler,
    private val progressEmitterContext: CoroutineContext
): ProgressEmitter {

    private val store by lazy {
        ExpiringCache<PlayerEngineItem, CachedProgressMetadata>()
    }

    private val emitterScope = CoroutineScope(progressEmitterContext)

    suspend fun handleProgress(info: ProgressDispatchInfo) {
        // A cache hit skips the metadata lookup and adds the stored offset to the player position;
        // for example, offset 380 and positionMillis 150000 give 150 + 380 = 530 seconds.
        val cached = store.get(info.item)
        if (cached != null) {
            // The conversion truncates to whole seconds, so 150999 ms counts as 150.
            val positionSeconds = TimeUnit.MILLISECONDS.toSeconds(info.positionMillis).toInt()
            progressPipe.handleProgressUpdate(
                Progress(
                    info.dateChanged,
                    cached.progressMetadata.entityId,
                    cached.progressMetadata.entityType,
                    percentageComplete = null,
                    state = null,
                    "audio",
                    cached.metadataOffset + positionSeconds
                ),
                cached.progressMetadata.userId
            )
            return
        }

        // With no metadata for this item and position, the update is dropped and nothing is
        // cached, so the next update tries the lookup again.
        val metadata = metadataProvider.find(info.item, info.positionMillis) ?: return
        // A missing absolute position logs an error and drops the update, leaving the cache
        // without an entry for this item.
        val absolutePositionSeconds = metadata.absolutePosition ?: run {
            logError { EmitErrorMessage }
            return
        }

        // The first update sends the absolute position unchanged, and the entry cached after it
        // stores absolute minus player seconds; for example, 500 - 120 = 380.
        progressPipe.handleProgressUpdate(
            Progress(
                info.dateChanged,
                metadata.entityId,
                metadata.entityType,
                percentageComplete = null,
                state = null,
                "audio",
                absolutePositionSeconds
            ),
            metadata.userId
        )

        // Remember the offset between the absolute and the player position for later updates
        store.set(
            info.item,
            CachedProgressMetadata(
                metadata,
                absolutePositionSeconds.toInt() - TimeUnit.MILLISECONDS.toSeconds(info.positionMillis).toInt()
            )
        )
    }

    override fun init() {
        // Each failure from handleProgress is caught and logged, so one bad update does not end
        // the collection.
        emitterScope.launch {
            dispatcher.content.collect { info ->
                runCatching { handleProgress(info) }
                    .exceptionOrNull()
                    ?.let { this@PlayerProgressEmitter.logThrowable(it) { ObserveErrorMessage } }
            }
        }

        emitterScope.launch {
            // Receivers are fetched from the provider on every update, so the set in place at that
            // moment is used each time.
            progressPipe.handleUpdate { progressState, value ->
                receivers.get().forEach {
                    it.onProgress(progressState, value)
                }
            }
        }
    }
}
