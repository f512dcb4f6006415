/*
 * Keeps a user's release groups and finished releases in step across the data sources. Reads come
 * from dataSource as flows keyed on the current user, and every write that returns a Result
 * follows one order. A null user is rejected with GuestForbiddenError, local storage is changed
 * first, then fetcher supplies the user's base change id and the change is sent through localStore
 * with that id and a timestamp. A returned change id is saved in syncQueue as the new base; if
 * getting the id or the send fails, a UserActionEntity with the same timestamp is queued in
 * syncQueue instead.
 */
package app.releasegroup

import app.data.FinishedReleaseEntity
import app.data.PendingRemovalUserGroupReleaseEntity
import app.data.ReleaseGroupReleaseEntity
import app.data.UserActionEntity
import app.download6.ActionType
import app.model.ChangeId
import app.instance.ReaderUtils
import app.model.SortType
import app.session2.UserIdFlow
import app.useractions.BaseChangeIdProvider
import app.useractions.UserActionsLocalDataSource
import errors.GuestForbiddenError
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import app.release2.ReleaseLocalDataSource
import releasegroup.BeatRepository
import result.Result
import result.toUnitResult
import java.time.OffsetDateTime
import java.util.UUID

/**
 * fetcher is invoked with the user id and yields a Result whose success value's value field is
 * passed on as the base change id; syncQueue holds both the saved change ids and the queued
 * actions.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class BeatReleaseGroupRepository(
    val dataSource: ReleaseGroupLocalDataSource,
    val localStore: ReleaseGroupRemoteDataSource,
    val repositoryClient: ReleaseLocalDataSource,
    val syncQueue: UserActionsLocalDataSource,
    val fetcher: BaseChangeIdProvider
) : BeatRepository {

    /**
     * flatMapLatest drops the previous user's flow whenever the id changes, and a null id (a
     * guest) sees a single empty list.
     */
    override fun observeReleases(userIdFlow: UserIdFlow) = userIdFlow.flatMapLatest { userId ->
        if (userId != null) {
            dataSource.observeUserReleaseGroups(userId)
        } else {
            flowOf(emptyList())
        }
    }

    /**
     * Unlike observeReleases, a null userId is passed straight to dataSource rather than mapped to
     * an empty list.
     */
    override fun observeReleasesPaged(userIdFlow: UserIdFlow, releaseGroupId: String, sortType: SortType) =
        userIdFlow.flatMapLatest { userId ->
            dataSource.observeReleases(userId, releaseGroupId, sortType)
        }

    override suspend fun fetchReleaseGroup(releaseGroupId: String): Result<List<String>> {
        // The whole group is stored locally only on success; an error is returned unchanged and
        // nothing is written.
        val result = localStore.fetchReleaseGroup(releaseGroupId)
        if (result is Result.Success) {
            dataSource.insertReleaseGroup(result.data)
        }
        return when (result) {
            is Result.Success -> {
                // Releases may be null, which yields an empty list: a group with releases a and b
                // returns ["a", "b"], while a group with no releases list returns [].
                val list = result.data.releases?.map { it.id }
                Result.Success(list ?: emptyList())
            }
            is Result.Error -> result
        }
    }

    override suspend fun fetchUserReleaseGroups(user: String?): Result<Unit> {
        if (user == null) {
            return Result.Error(GuestForbiddenError())
        }

        // On success the fetched groups replace the user's stored ones; on failure only a log
        // entry is written, and either way the caller gets a Result<Unit>.
        val result = localStore.fetchUserReleaseGroups(user)
        if (result is Result.Success) {
            dataSource.updateUserReleaseGroups(user, result.data)
        }
        if (result is Result.Error) {
            ReaderUtils.logError(this, FetchFailedMessage)
        }
        return result.toUnitResult()
    }

    override suspend fun syncDownloads() {
        // Only clears the pending removals in releaseGroupDao.
        dataSource.releaseGroupDao.clearPendingRemovals()
    }

    override fun observeDownloadStatus(releaseGroupId: String) =
        dataSource.observeDownloadStatus(releaseGroupId)

    override suspend fun deleteUserReleaseGroup(user: String?, releaseGroupId: String): Result<Unit> {
        if (user == null) {
            return Result.Error(GuestForbiddenError())
        }

        // The local delete happens before the send, so it stays even when the send fails; the
        // queued action carries it to the server later.
        dataSource.deleteUserReleaseGroup(releaseGroupId, user)

        // Taken before fetcher runs so the sent change and any queued action share the same time.
        val changedAt = OffsetDateTime.now()
        // result is either localStore's outcome or fetcher's own error, so one check below covers
        // both failure paths.
        val result = when (val baseChange = fetcher(user)) {
            is Result.Success -> {
                val changeResult = localStore.deleteUserReleaseGroup(releaseGroupId, baseChange.data.value, changedAt)
                if (changeResult is Result.Success) {
                    syncQueue.saveBaseChangeId(user, changeResult.data)
                }
                changeResult
            }
            is Result.Error -> baseChange
        }

        if (result is Result.Error) {
            val action = UserActionEntity(
                userId = user,
                entityId = releaseGroupId,
                actionType = ActionType.DELETE_USER_RELEASE_GROUP,
                timestamp = changedAt
            )
            syncQueue.saveUserActions(action)
        }

        return result.toUnitResult()
    }

    override suspend fun addReleaseToFinished(user: String?, releaseId: String): Result<Unit> {
        if (user == null) {
            return Result.Error(GuestForbiddenError())
        }

        val entity = FinishedReleaseEntity(releaseId = releaseId, userId = user)
        // The finished mark is written locally before anything is sent.
        repositoryClient.releaseDao.insertFinishedReleases(listOf(entity))

        val changedAt = OffsetDateTime.now()
        val result = when (val baseChange = fetcher(user)) {
            is Result.Success -> {
                // The finished list is addressed as the group id "finished" in localStore.
                val changeResult = localStore.addReleaseToReleaseGroup("finished", releaseId, baseChange.data.value, changedAt)
                if (changeResult is Result.Success) {
                    syncQueue.saveBaseChangeId(user, changeResult.data)
                }
                changeResult
            }
            is Result.Error -> baseChange
        }
        if (result is Result.Error) {
            val action = UserActionEntity(
                userId = user,
                entityId = releaseId,
                actionType = ActionType.POST_RELEASE_TO_FINISHED,
                timestamp = changedAt
            )
            syncQueue.saveUserActions(action)
        }
        return result.toUnitResult()
    }

    override suspend fun updateTrackRating(
        user: String?,
        releaseId: String,
        newRating: String,
    ) {
        // A guest call returns silently; unlike the other writes there is no Result to report it.
        if (user == null) return
        dataSource.releaseGroupDao.updateReleaseGroup(user, releaseId, newRating)
    }

    override suspend fun createUserReleaseGroup(user: String?, name: String, releaseIds: List<String>): Result<Unit> {
        if (user == null) {
            return Result.Error(GuestForbiddenError())
        }

        // The id is made on the device so the local group and any queued action can refer to it
        // before the server answers.
        val newReleaseGroupId = UUID.randomUUID().toString()

        dataSource.createUserReleaseGroup(user, newReleaseGroupId, name, releaseIds)

        val changedAt = OffsetDateTime.now()
        val result = when (val baseChange = fetcher(user)) {
            is Result.Success -> {
                val createResult = localStore.createUserReleaseGroup(releaseIds, name, baseChange.data.value, changedAt)
                if (createResult is Result.Success) {
                    val (id, body) = createResult.data

                    syncQueue.saveBaseChangeId(user, id)
                    // The locally created row, keyed by the device-made id, is replaced with the
                    // server's body once the change succeeds.
                    dataSource.replaceUserReleaseGroup(user, body, newReleaseGroupId)
                }
                createResult
            }
            is Result.Error -> baseChange
        }
        if (result is Result.Error) {
            val action = UserActionEntity(
                userId = user,
                entityId = newReleaseGroupId,
                actionType = ActionType.POST_USER_RELEASE_GROUP,
                timestamp = changedAt
            )
            syncQueue.saveUserActions(action)
        }
        return result.toUnitResult()
    }

    override suspend fun updatePlaylistTrack(
        user: String?,
        releaseId: String,
        position: String
    ) {
        // A guest call returns silently without writing.
        if (user == null) return
        dataSource.releaseGroupDao.insertPendingRemovalUserGroupRelease(PendingRemovalUserGroupReleaseEntity(user, releaseId, position))
    }

    override suspend fun updateUserReleaseGroup(user: String?, releaseId: String, name: String?): Result<Unit> {
        if (user == null) {
            return Result.Error(GuestForbiddenError())
        }

        // The stored name doubles as an existence check: null means no such group is stored, so
        // the call logs and fails before any write.
        val currentName = dataSource.releaseGroupDao.getReleaseGroupName(releaseId)
        if (currentName == null) {
            ReaderUtils.logError(this, UpdateReleaseFailedMessage())
            return Result.Error("Unable to update user release group. Release group doesn't exist")
        }

        // releaseIds are the group's stored release ids; pendingRemovals only decides below
        // whether there is anything to send.
        val releaseIds = dataSource.releaseDao.getUserReleaseGroupReleaseIds(user, releaseId)
        val pendingRemovals = dataSource.getPendingRemovalReleaseIds(user, releaseId)

        // A missing or blank name keeps the current one
        val trackName = if (name.isNullOrBlank()) currentName else name
        // Example: current name "Mix", name "" and no pending removals gives trackName "Mix", so
        // the call succeeds without a write or a send; name "Road" goes on.
        if (currentName == trackName && pendingRemovals.isEmpty()) {
            return Result.Success(Unit)
        }

        // The local update uses the stored ids and the chosen name before the send, so it stays
        // even when the send fails.
        dataSource.updateUserReleaseGroup(releaseId, releaseIds, trackName)

        val changedAt = OffsetDateTime.now()
        val result = when (val baseChange = fetcher(user)) {
            is Result.Success -> {
                val patchResult = localStore.patchUserReleaseGroup(
                    releaseId,
                    releaseIds,
                    trackName,
                    baseChange.data.value,
                    changedAt
                )
                if (patchResult is Result.Success) {
                    val (baseChangeWithId, body) = patchResult.data
                    syncQueue.saveBaseChangeId(user, baseChangeWithId)
                    // The server's body overwrites the local group; a null name from the server is
                    // stored as an empty string.
                    dataSource.updateUserReleaseGroup(
                        releaseId,
                        body.releases.map { it.id },
                        body.name ?: ""
                    )
                }
                patchResult
            }
            is Result.Error -> baseChange
        }
        if (result is Result.Error) {
            val action = UserActionEntity(
                userId = user,
                entityId = releaseId,
                actionType = ActionType.PATCH_USER_RELEASE_GROUP,
                timestamp = changedAt
            )
            syncQueue.saveUserActions(action)
        }
        return result.toUnitResult()
    }

    override suspend fun addReleaseToUserReleaseGroup(user: String?, releaseGroupId: String, releaseId: String): Result<Unit> {
        if (user == null) {
            return Result.Error(GuestForbiddenError())
        }

        // Adding to a group not stored locally is refused before any write, with a log entry and
        // an error.
        if (!dataSource.releaseGroupDao.hasLocalReleaseGroup(releaseGroupId)) {
            ReaderUtils.logError(this, AddReleaseFailedMessage())
            return Result.Error("Unable to add release to user release group. Release group doesn't exist")
        }

        // The group–release link is written locally before the send.
        dataSource.releaseGroupDao.insertReleaseGroupTrackLink(ReleaseGroupReleaseEntity(releaseGroupId, releaseId))

        val changedAt = OffsetDateTime.now()
        val result = when (val baseChange = fetcher(user)) {
            is Result.Success -> {
                val changeResult = localStore.addReleaseToReleaseGroup(
                    releaseGroupId,
                    releaseId,
                    baseChange.data.value,
                    changedAt
                )
                if (changeResult is Result.Success) {
                    syncQueue.saveBaseChangeId(user, changeResult.data)
                }
                changeResult
            }
            is Result.Error -> baseChange
        }
        if (result is Result.Error) {
            // The failure is queued as a PATCH_USER_RELEASE_GROUP on the group id, not on the
            // release id.
            val action = UserActionEntity(
                userId = user,
                entityId = releaseGroupId,
                actionType = ActionType.PATCH_USER_RELEASE_GROUP,
                timestamp = changedAt
            )
            syncQueue.saveUserActions(action)
        }
        return result.toUnitResult()

    }

    /**
     * Returns the stored name of the group, or null when none is stored.
     */
    override suspend fun applyDownloadFilter(releaseGroupId: String): String? =
        dataSource.releaseGroupDao.getReleaseGroupName(releaseGroupId)

    /**
     * Sends a change of the user's library, already stored, as the finished list's changes are
     * sent: the call gets the base change id and the change's time; if getting the id or the call
     * fails, the change is queued as an action of the type, to be replayed.
     */
    suspend fun sendChange(
        user: String,
        entityId: String,
        type: ActionType,
        call: suspend (baseChangeId: Long, changedAt: OffsetDateTime) -> Result<ChangeId?>,
    ): Result<Unit> {
        // No null check here, since user is non-null by type, and no local write is done.
        val changedAt = OffsetDateTime.now()
        val result = when (val baseChange = fetcher(user)) {
            is Result.Success -> {
                val changeResult = call(baseChange.data.value, changedAt)
                if (changeResult is Result.Success) {
                    syncQueue.saveBaseChangeId(user, changeResult.data)
                }
                changeResult
            }
            is Result.Error -> baseChange
        }
        if (result is Result.Error) {
            syncQueue.saveUserActions(UserActionEntity(userId = user, entityId = entityId, actionType = type, timestamp = changedAt))
        }
        return result.toUnitResult()
    }

    override suspend fun removeReleaseFromFinished(user: String?, releaseId: String): Result<Unit> {
        if (user == null) {
            return Result.Error(GuestForbiddenError())
        }

        // The finished mark is removed locally first, so it stays removed even when the send
        // fails.
        repositoryClient.releaseDao.deleteFinishedRelease(releaseId, user)

        val changedAt = OffsetDateTime.now()
        val result = when (val baseChange = fetcher(user)) {
            is Result.Success -> {
                val changeResult = localStore.deleteReleaseFromReleaseGroup(
                    "finished",
                    releaseId,
                    baseChange.data.value,
                    changedAt
                )
                if (changeResult is Result.Success) {
                    val changeId = changeResult.data
                    syncQueue.saveBaseChangeId(user, changeId)
                }
                changeResult
            }
            is Result.Error -> baseChange
        }
        if (result is Result.Error) {
            val action = UserActionEntity(
                userId = user,
                entityId = releaseId,
                actionType = ActionType.DELETE_RELEASE_FROM_FINISHED,
                timestamp = changedAt
            )
            syncQueue.saveUserActions(action)
        }
        return result.toUnitResult()
    }

    /**
     * Messages are handed to logError as Function0 values; this one is a single shared object,
     * while the two classes below are created anew on each failed call.
     */
    object FetchFailedMessage : Function0<String> {
        override fun invoke(): String {
            return "User release groups fetching failed"
        }
    }

    /**
     * Used when addReleaseToUserReleaseGroup finds no local group; its text matches the returned
     * error.
     */
    private class AddReleaseFailedMessage : Function0<String> {
        override fun invoke(): String {
            return "Unable to add release to user release group. Release group doesn't exist"
        }
    }

    /**
     * Used when updateUserReleaseGroup finds no stored name; its text matches the returned error.
     */
    private class UpdateReleaseFailedMessage : Function0<String> {
        override fun invoke(): String {
            return "Unable to update user release group. Release group doesn't exist"
        }
    }
}
