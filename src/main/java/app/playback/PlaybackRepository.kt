package app.playback

import androidx.room.withTransaction
import app.core.listMapper
import playback2.ListRepository
import app.mapping.ContentMappers
import app.model.Track
import app.release.ReleaseRepository
import app.release.ReleaseStore
import app.session2.UserIdFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import result.Result

/**
 * Repository for release tracks and playback settings.
 */
class PlaybackRepository(
    /**
     * The queue repository.
     */
    private val queueRepository: QueueRepository,
    /**
     * The local release store.
     */
    private val releaseStore: ReleaseStore,
    /**
     * The release repository.
     */
    private val releaseRepository: ReleaseRepository,
) : ListRepository {
    /**
     * Returns the stored tracks of the release, fetching the release first when none are stored.
     */
    override suspend fun fetchReleases(releaseId: String): Result<List<Track>> {
        // Without stored tracks, the release is fetched and saved first; otherwise the stored
        // tracks are returned without calling the release repository.
        if (!releaseStore.hasTracks(releaseId)) return fetchReleaseTracks(releaseId = releaseId)
        return Result.Success(listMapper(ContentMappers.trackSummaryMapper, ContentMappers.trackSummaryMapper)(releaseStore.trackDao.getTracks(releaseId)))
    }

    /**
     * flatMapLatest drops the previous user's speed flow when a new user ID arrives, so only the
     * current user's speed is emitted.
     */
    override fun observeReleases(userIdFlow: UserIdFlow): Flow<Float> = userIdFlow.flatMapLatest { queueRepository.observePlaybackSpeed(it) }

    override suspend fun updateProgress(id: String, playbackSpeed: Float) {
        // The save runs inside a database transaction, so it is applied as one unit.
        queueRepository.database.withTransaction { queueRepository.savePlaybackSpeed(id, playbackSpeed) }
    }

    /**
     * Stores the given index in the session store.
     *
     * @param index The index to store.
     */
    override suspend fun setPlaybackSpeed(index: Int) {
        queueRepository.sessionStore.countPreference().set(index)
    }

    /**
     * distinctUntilChanged keeps repeated equal counts from reaching collectors.
     */
    override fun observeCount(): Flow<Int> = queueRepository.sessionStore.countPreference().flow.distinctUntilChanged()

    /**
     * Fetches the release, stores it and returns its tracks.
     *
     * @param releaseId The ID of the release.
     * @return The tracks of the release, or the error of the fetch.
     */
    suspend fun fetchReleaseTracks(releaseId: String): Result<List<Track>> {
        val releaseResult = releaseRepository.updateReleaseState(id = releaseId, publish = true)
        if (releaseResult is Result.Success) {
            releaseStore.saveRelease(release = releaseResult.data)
        }
        // An error is returned unchanged. On success the tracks are read back from the store, so
        // the result matches what was saved.
        if (releaseResult is Result.Error) return releaseResult
        return Result.Success(listMapper(ContentMappers.trackSummaryMapper, ContentMappers.trackSummaryMapper)(releaseStore.trackDao.getTracks(releaseId)))
    }

}
