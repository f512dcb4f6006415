/*
 * Listens to playback and reader state flows and saves the progress they carry to local storage.
 * Playback events are reduced in pairs so a change of item saves the previous item, then sampled
 * every five seconds, mapped and deduplicated before saving. Reader sync statuses are mapped and
 * saved directly. Each tracking call launches another collector on the shared IO scope.
 */
package progress2

import app.data.MediaProgressEntity
import app.mapping.ContentMappers
import api.ActionFlowSource
import java.util.Objects
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.runningReduce
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch
import playback2.ActivePlaybackProgress
import playback2.PlayerViewState

class ReleaseProgressTracker(
    val persistence: MediaProgressLocalDataSource,
    val playbackStateDispatcher: PlayerViewState,
    val readerStateDispatcher: ActionFlowSource
) {
    internal val scope = CoroutineScope(Dispatchers.IO)

    @OptIn(FlowPreview::class)
    fun trackPlaybackProgressUpdates() {
        scope.launch {
            playbackStateDispatcher.events
                .filterNotNull()
                .runningReduce(::shouldSavePreviousProgress)
                .sample(5.seconds)
                .map(ContentMappers.audioTrackMapper)
                .filterNotNull()
                .distinctUntilChangedBy {
                    // Consecutive entities with the same hash of these five fields are skipped, so
                    // a save happens only when one of them changes.
                    Objects.hash(
                        it.userId,
                        it.entityId,
                        it.localPosition,
                        it.localPositionSelector,
                        it.localPositionRatio
                    )
                }
                .collect(::persistProgress)
        }
    }

    fun trackReaderProgressUpdates() {
        scope.launch {
            readerStateDispatcher.syncStatusFlow
                .filterNotNull()
                .map(ContentMappers.ebookTrackMapper)
                .filterNotNull()
                .collect(::persistProgress)
        }
    }

    /**
     * When playback moves to another item, saves the progress of the previous one.
     * Always passes the latest progress on.
     */
    suspend fun shouldSavePreviousProgress(try1:ActivePlaybackProgress, try2:ActivePlaybackProgress):ActivePlaybackProgress {
        // A change in either itemId or title counts as moving to another item.
        if (try1.item.itemId != try2.item.itemId || try1.item.title != try2.item.title) {
            val progress = ContentMappers.audioTrackMapper(try1) ?: return try2
            persistProgress(progress)
        }
        return try2
    }

    suspend fun persistProgress(progress: MediaProgressEntity) {
        // A null type is saved as audio; types other than null, "audio" or "ebook" are not saved.
        if (progress.positionType == null || progress.positionType == "audio") {
            persistence.dao.persistAudioProgress(progress)
        }
        if (progress.positionType == "ebook") {
            persistence.persistLocalReaderProgress(progress)
        }
    }
}
