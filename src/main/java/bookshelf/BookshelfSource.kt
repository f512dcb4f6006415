package bookshelf

import app.logging.Logger2
import app.model.ReleaseGroupBundle
import app.model.SortType
import app.release2.ReleaseRepositoryImpl
import app.session2.UserIdFlow
import app.session2.UserIdFlowFactory
import app.release.ReleaseListKey
import app.release.ReleaseQuery
import app.release.ReleaseSelectionCriteria
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import releasegroup.BeatRepository
import result.Result

/**
 * The signed-in user's bookshelves as the release and bookshelf screens use them: one bookshelf
 * fetched and observed with its releases, a new bookshelf made for a release, a release added to a
 * bookshelf, a bookshelf renamed or deleted. A guest gets the release group repository's error for
 * every change.
 */
class BookshelfSource(
    val userIdFlowFactory: UserIdFlowFactory,
    private val releaseGroupRepository: BeatRepository,
    val releaseRepository: ReleaseRepositoryImpl,
    private val eventTracker: Logger2,
) {

    /** Where the screens observe a bookshelf from. */
    val bookshelfStore: BookshelfSource get() = this

    /**
     * The bookshelf with its releases in the given order, for the user the flow names; each release
     * says whether it is downloaded (or how far its download is) and finished, as the wishlist's
     * rows in the same list adapter do.
     */
    @Suppress("UNCHECKED_CAST")
    fun observeBookshelf(userIdFlow: UserIdFlow, releaseGroupId: String, sortType: SortType): Flow<ReleaseGroupBundle?> = combine(
        releaseGroupRepository.observeReleasesPaged(userIdFlow, releaseGroupId, sortType) as Flow<ReleaseGroupBundle?>,
        releaseRepository.observeReleases(userIdFlow, ReleaseQuery(ReleaseSelectionCriteria(ReleaseListKey.ReleaseGroup(releaseGroupId), includeDownloadStatus = true, includeActiveDownloadsProgress = true, includeFinishedStatus = true), sortType)),
    ) { group, rows -> group?.copy(releases = group.releases.map { release -> rows.find { it.release.id == release.release.id } ?: release }) }

    /** Makes a bookshelf of that name holding the release. */
    suspend fun createBookshelf(name: String, releaseId: String): Result<Unit> {
        // Logged before the user id is read, as adding to the wishlist is.
        eventTracker.setLanguage(releaseId)
        return releaseGroupRepository.createUserReleaseGroup(userId(), name, listOf(releaseId))
    }

    suspend fun addToBookshelf(bookshelfId: String, releaseId: String): Result<Unit> {
        eventTracker.setLanguage(releaseId)
        return releaseGroupRepository.addReleaseToUserReleaseGroup(userId(), bookshelfId, releaseId)
    }

    suspend fun deleteBookshelf(bookshelfId: String): Result<Unit> =
        releaseGroupRepository.deleteUserReleaseGroup(userId(), bookshelfId)

    /** Fetches the bookshelf with its releases into the local store; gives the release ids. */
    suspend fun fetchBookshelf(bookshelfId: String): Result<List<String>> =
        releaseGroupRepository.fetchReleaseGroup(bookshelfId)

    suspend fun updateName(bookshelfId: String, name: String): Result<Unit> =
        releaseGroupRepository.updateUserReleaseGroup(userId(), bookshelfId, name)

    /** Where the bookshelf screen prepares its edit mode. */
    val editStateSource: BookshelfSource get() = this

    /** Where the bookshelf screen's edits are settled when it is left. */
    val store: BookshelfSource get() = this

    /** Starts an edit with no removals left over from an earlier, unsaved one. */
    suspend fun prepareEditState() = releaseGroupRepository.syncDownloads()

    /**
     * Marks the release as removed from the bookshelf while it is edited; the removal is sent
     * with the bookshelf's next update (see updateName).
     */
    suspend fun removeFromBookshelf(bookshelfId: String, releaseId: String): Result<Unit> {
        releaseGroupRepository.updatePlaylistTrack(userId(), bookshelfId, releaseId)
        return Result.Success(Unit)
    }

    /** Drops the removals that were not saved when the bookshelf screen is left. */
    suspend fun persist() = releaseGroupRepository.syncDownloads()

    /** The signed-in user's id, read once; null for a guest. */
    private suspend fun userId(): String? = userIdFlowFactory.userIdFlow().first()
}
