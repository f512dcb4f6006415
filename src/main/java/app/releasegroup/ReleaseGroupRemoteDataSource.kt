package app.releasegroup

import java.time.OffsetDateTime

import api2.ApiCallExecutor
import api2.BeatApiService
import api2.PaginatedCollectionFetcher
import api2.Producer
import app.content2.AvatarSource
import app.model.ChangeId
import app.time.toApiDateString
import no.rensavo.data.common.model.dto.ReleaseEntryDto
import no.rensavo.data.common.model.dto.ReleaseGroupDto
import no.rensavo.data.common.model.dto.ReleaseGroupPatchDto
import no.rensavo.data.common.model.dto.ReleaseIdDto
import no.rensavo.data.common.model.dto.SingleReleaseGroupPatchDto
import no.rensavo.data.common.model.dto.SingleReleaseGroupResultDto
import result.Result
import retrofit2.Response
import app.useractions.changeCall
import app.useractions.firstOnly

/**
 * apiClient stays public because CreateUserReleaseGroupSuspend calls it directly, outside the
 * executor.
 */
class ReleaseGroupRemoteDataSource(
    val apiClient: BeatApiService,
    private val apiExecutor: ApiCallExecutor,
    private val localDataSource: AvatarSource,
    private val errorMapper: Producer.Marker,
    private val settings: PaginatedCollectionFetcher,
)
{
    /** The API client and the image widths source under the names the call lambdas use. */
    val api: BeatApiService get() = apiClient
    val queryProvider: AvatarSource get() = localDataSource

    /**
     * The base change id is a Long here, unlike the String ids elsewhere. updatedAt is sent as an
     * API date string; the answer is the change id the server gives the change.
     */
    suspend fun addReleaseToReleaseGroup(
        releaseGroupId: String,
        releaseId: String,
        baseChangeId: Long,
        updatedAt: OffsetDateTime,
    ): Result<ChangeId?> =
        changeCall {
            apiClient.addReleaseToGroup(
                releaseGroupId,
                ReleaseIdDto(releaseId),
                baseChangeId,
                updatedAt.toApiDateString(),
            )
        }

    suspend fun deleteReleaseFromReleaseGroup(
        releaseGroupId: String,
        releaseId: String,
        baseChangeId: Long,
        updatedAt: OffsetDateTime,
    ): Result<ChangeId?> =
        changeCall {
            // Unlike the add call, the release id goes as a parameter, not a ReleaseIdDto body.
            apiClient.deleteGroupRelease(
                releaseGroupId,
                releaseId,
                baseChangeId,
                updatedAt.toApiDateString(),
            )
        }

    /** One release group with its releases. */
    suspend fun fetchReleaseGroup(releaseGroupId: String): Result<ReleaseGroupDto> =
        apiExecutor.execute({ dto: SingleReleaseGroupResultDto -> dto.group }) {
            apiClient.getReleaseGroup(releaseGroupId, localDataSource.presetWidths(AvatarSource.AvatarType.RELEASE))
        }

    /** Every release group of the user, page by page. */
    suspend fun fetchUserReleaseGroups(userId: String): Result<List<ReleaseGroupDto>> =
        settings.fetchPages(
            (errorMapper as Producer.Factory).create(ReleaseGroupsItemsSelector),
            "groups",
        ) { range ->
            apiClient.getUserReleaseGroups(userId, range, localDataSource.presetWidths(AvatarSource.AvatarType.RELEASE))
        }

    suspend fun deleteUserReleaseGroup(
        releaseGroupId: String,
        baseChangeId: Long,
        deletedAt: OffsetDateTime,
    ): Result<ChangeId?> =
        changeCall { apiClient.deleteReleaseGroup(releaseGroupId, baseChangeId, deletedAt.toApiDateString()) }

    /** Creates a group of the given releases; the answer carries the change id and the new group. */
    suspend fun createUserReleaseGroup(
        releaseIds: List<String>,
        name: String,
        baseChangeId: Long,
        createdAt: OffsetDateTime,
    ): Result<Pair<ChangeId?, ReleaseGroupDto>> =
        apiExecutor.changeCall({ dto: SingleReleaseGroupResultDto -> dto.group }) {
            apiClient.createReleaseGroup(
                ReleaseGroupPatchDto(releaseIds.map(::ReleaseEntryDto), name),
                baseChangeId,
                createdAt.toApiDateString(),
            )
        }

    /** Replaces the releases and the name of a group; the answer carries the group as stored. */
    suspend fun patchUserReleaseGroup(
        releaseGroupId: String,
        releaseIds: List<String>,
        name: String,
        baseChangeId: Long,
        updatedAt: OffsetDateTime,
    ): Result<Pair<ChangeId?, ReleaseGroupPatchDto>> =
        apiExecutor.changeCall({ dto: SingleReleaseGroupPatchDto -> dto.group }) {
            apiClient.patchReleaseGroup(
                releaseGroupId,
                ReleaseGroupPatchDto(releaseIds.map(::ReleaseEntryDto), name),
                baseChangeId,
                updatedAt.toApiDateString(),
            )
        }

    /**
     * A change call whose answer is the new change id of the X-Base-Change header; null when the
     * server gives none (the caller then keeps its stored base change id).
     */
    private suspend fun <T> changeCall(call: suspend () -> Response<T>): Result<ChangeId?> =
        apiExecutor.changeCall({ body: T -> body }, call).firstOnly()
}
