package progress2

import kotlinx.coroutines.CoroutineScope

/**
 * The start-up job that stores the player's progress locally: runs the tracker's playback
 * tracking. The second argument is the caller's completion, which the job does not need.
 */
internal class PlaybackProgressCollector(
    private val tracker: ReleaseProgressTracker,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = tracker.trackPlaybackProgressUpdates()
}

/** The start-up job that stores the reader's progress locally: runs the tracker's reader tracking. */
internal class ReaderProgressCollector(
    private val tracker: ReleaseProgressTracker,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = tracker.trackReaderProgressUpdates()
}
