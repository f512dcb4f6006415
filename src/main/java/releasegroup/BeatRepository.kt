package releasegroup

import app.model.ReleaseGroup
import app.model.SortType
import app.session2.UserIdFlow
import kotlinx.coroutines.flow.Flow
import result.Result

/**
 * The release group repository: the user's release groups (bookshelves, finished, wishlist) and
 * curated release groups, stored locally and changed through the backend. A guest (null user) may
 * not change anything. ContentRepository is the same contract in its compiled form.
 */
interface BeatRepository {

    /** The user's release groups; a guest has none. */
    fun observeReleases(userIdFlow: UserIdFlow): Flow<*>

    /** The releases of one release group, in the given order. */
    fun observeReleasesPaged(userIdFlow: UserIdFlow, releaseGroupId: String, sortType: SortType): Flow<*>

    /** Fetches a release group, stores it and returns the ids of its releases. */
    suspend fun fetchReleaseGroup(releaseGroupId: String): Result<List<String>>

    suspend fun fetchUserReleaseGroups(user: String?): Result<Unit>

    suspend fun syncDownloads()

    /** The stored release group (name, description); null while there is none. */
    fun observeDownloadStatus(releaseGroupId: String): Flow<ReleaseGroup?>

    suspend fun deleteUserReleaseGroup(user: String?, releaseGroupId: String): Result<Unit>

    suspend fun addReleaseToFinished(user: String?, releaseId: String): Result<Unit>

    suspend fun updateTrackRating(user: String?, releaseId: String, newRating: String)

    suspend fun createUserReleaseGroup(user: String?, name: String, releaseIds: List<String>): Result<Unit>

    suspend fun updatePlaylistTrack(user: String?, releaseId: String, position: String)

    suspend fun updateUserReleaseGroup(user: String?, releaseId: String, name: String?): Result<Unit>

    suspend fun addReleaseToUserReleaseGroup(user: String?, releaseGroupId: String, releaseId: String): Result<Unit>

    /** The stored name of the release group; null when there is no such group. */
    suspend fun applyDownloadFilter(releaseGroupId: String): String?

    suspend fun removeReleaseFromFinished(user: String?, releaseId: String): Result<Unit>
}
