/*
 * Handles one offered progress record: it saves the record through the controller's sink with its
 * source, then logs a tracking event and flushes the tracker.
 */
package app.progress.dispatch

import app.content.Progress
import kotlinx.coroutines.CoroutineScope
import logging.logInfo
import tracking.SyncMediaTimelineImpl

class DispatchProgressJob(
    private val controller: DefaultDispatchController,
    private val progress: Progress,
    private val source: String,
) {
    suspend fun run(scope: CoroutineScope) {
        scope.logInfo { "Handling offered progress ${progress.entityType}: ${progress.entityId}" }
        // The steps run in order. The record is saved first, and the flush comes last so it
        // follows the event logged just before it.
        controller.sink.saveProgress(progress, source)
        controller.tracker.logInfo(SyncMediaTimelineImpl.instance)
        controller.tracker.flush()
    }
}
