/*
 * Tracks per-track download percentages in a release-to-track-to-percent map, fed by
 * `DownloaderListener`, and exposes it as a debounced shared state flow. It also caches
 * per-release completed-track counts used for queue position, and clears a release's progress once
 * its download status appears or it is cancelled. All coroutines run in one scope built from the
 * supplied context. Property initializers run top to bottom, so `scope` must come before
 * `progressFlow` and the listener.
 */
package app.downloads

import app.domain.DownloadController
import app.domain.DownloadProgressProvider
import app.download3.DownloadStatusSource
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import logging.logVerbose
import app.session2.UserIdFlowFactory as DispatcherProvider

/**
 * Passes `this` to the listener and the collector during construction, after every field above
 * them is initialized.
 */
class DownloadProgressDispatcher(
    downloadQueueHandlerProvider: DownloadQueueHandlerProvider,
    internal val source: DownloadStatusSource,
    internal val downloadController: dagger.Lazy<DownloadController>,
    internal val tokenProvider: DispatcherProvider,
    coroutineContext: CoroutineContext,
) : DownloadProgressProvider {
    internal val scope = CoroutineScope(coroutineContext)

    /**
     * Each update assigns a new map rather than mutating in place, so the state flow sees a
     * changed value.
     */
    internal val progressState = MutableStateFlow<Map<String, Map<String, Int>>>(emptyMap())

    /**
     * Nothing here removes entries, so `fetchProgress` queries the source at most once per release
     * for the dispatcher's life.
     */
    private val completedProgress = ConcurrentHashMap<String, Int>()
    /**
     * Holds each release's cached completed-track count; `clearReleaseProgress` drops it so the
     * next `updateQueuePosition` re-reads the source.
     */
    private val downloadIds = ConcurrentHashMap<String, Int>()
    /**
     * Holds releases whose completion handling has been launched, so repeated finish callbacks for
     * one release start a single `removeDownload`.
     */
    internal val pendingReleases: MutableSet<String> = Collections.synchronizedSet(mutableSetOf<String>())

    override fun observeProgress() = progressFlow

    override fun clearReleaseProgress(releaseId: String) {
        // Remove any old values
        logVerbose { "Cleaning up release download progress $releaseId" }
        downloadIds.remove(releaseId)
        // If the release is absent, the copy equals the old map, and the state flow does not emit.
        progressState.value = progressState.value
            .toMutableMap()
            .apply {
                remove(releaseId)
            }
    }

    /**
     * Waits for the release's download status, then clears its progress and its pending mark.
     */
    suspend fun removeDownload(releaseId: String) {
        source
            .observeReleaseDownload(
                id = releaseId,
                userId = tokenProvider.userIdFlow(),
            )
            .first { status -> status != null }
        // Runs only after a non-null status arrives; the pending mark is removed last, so a later
        // finish for the release starts handling again.
        clearReleaseProgress(releaseId)
        pendingReleases.remove(releaseId)
    }

    // Progress per release, debounced and shared in the dispatcher's scope.
    private val progressFlow = progressState
        .transformLatest(DownloadsProgressEmitter(this))
        .debounce(500L)
        .distinctUntilChanged()
        .stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = emptyMap(),
        )

    internal val downloaderListener = DownloaderListener(this)

    /**
     * The collector is launched in `scope`, so it is cancelled when that scope's job is cancelled.
     */
    init {
        scope.launch {
            val queueHandler = downloadQueueHandlerProvider.get()
            DownloadProgressCollector(
                controller = downloadQueueHandlerProvider,
                dispatcher = this@DownloadProgressDispatcher,
            ).collect()
        }
    }

    suspend fun updateQueuePosition(
        releaseId: String,
        trackIds: List<String>,
    ): Int {
        if (!downloadIds.containsKey(releaseId)) {
            val userId = tokenProvider.userIdFlow().first()
            val downloadsCompleted = source.getCompletedTrackCount(
                userId = userId,
                releaseId = releaseId,
                trackIds = trackIds,
            )
            // Kept only while the same tracks are under way: a count read before a clear would outlive it.
            if (progressState.value[releaseId]?.keys == trackIds.toSet()) downloadIds[releaseId] = downloadsCompleted ?: 0
        }
        // If nothing was cached, the result is 0 and the source is queried again on the next call;
        // a null count is cached as 0.
        return downloadIds[releaseId] ?: 0
    }

    suspend fun fetchProgress(releaseId: String): Int {
        if (!completedProgress.containsKey(releaseId)) {
            // Called only the first time a release is seen; its result is cached and returned on
            // later calls.
            val trackCount = source.deleteRelease(releaseId)
            completedProgress[releaseId] = trackCount
        }
        return completedProgress[releaseId] ?: 1
    }
}
