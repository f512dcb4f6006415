/*
 * Batches progress updates. Each update overwrites a buffer entry keyed by a hash of entity id,
 * entity type and cache key. The first update after a flush schedules a flush one second later,
 * which sends the buffered pairs in first-insertion order into an unlimited channel. handleUpdate
 * suspends while draining that channel into a ProgressFlowCollector. consumeAsFlow allows only one
 * collection.
 */
package app.progress

import app.content.Progress
import java.util.Objects
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class GroupingProgressPipe : ProgressUpdateHandler {

    /**
     * Single-thread dispatcher, so flush jobs run off the caller's thread.
     */
    private val scope = CoroutineScope(Executors.newSingleThreadExecutor().asCoroutineDispatcher())
    private var pipeJob: Job? = null
    private val broker = Channel<Pair<Progress, String>>(Channel.UNLIMITED)
    private val pipeBuffer = LinkedHashMap<Int, Pair<Progress, String>>()
    private val pipeMutex = Mutex()

    override suspend fun handleUpdate(update: ProgressUpdateDispatcher) {
        broker
            .consumeAsFlow()
            .collect(ProgressFlowCollector(update))
    }

    override suspend fun handleProgressUpdate(progress: Progress, cacheKey: String) {
        // Only the latest update per entity and key is kept until the next flush
        pipeMutex.withLock {
            pipeBuffer[Objects.hash(progress.entityId, progress.entityType, cacheKey)] = progress to cacheKey

            // A flush is already pending and will send this entry, so no second job starts.
            if (pipeJob?.isActive == true) {
                return
            }

            pipeJob = scope.launch {
            delay(1000)
            pipeMutex.withLock {
                pipeBuffer.values.forEach {
                    broker.send(it)
                }
                pipeBuffer.clear()
                pipeJob = null
            }
        }
        }
    }
}
