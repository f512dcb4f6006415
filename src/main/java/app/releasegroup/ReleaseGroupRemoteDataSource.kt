package app.releasegroup

import java.time.OffsetDateTime

import api2.ApiCallExecutor
import app.api.ApiService
import api2.PaginatedCollectionFetcher
import api2.Producer
import app.content2.AvatarSource
import app.error.toApiError
import app.model.ChangeId
import app.result.ApiResult
import app.time.toApiDateString
import no.rensavo.data.common.model.dto.ReleaseIdDto

/**
 * apiClient stays public because CreateUserReleaseGroupSuspend calls it directly, outside
 * safeApiCall.
 */
class ReleaseGroupRemoteDataSource(
    val apiClient: ApiService,
    private val apiExecutor: ApiCallExecutor,
    private val localDataSource: AvatarSource,
    private val errorMapper: Producer.Marker,
    private val settings: PaginatedCollectionFetcher,
)
{
    /**
     * The group id is a Long here, unlike the String ids elsewhere. updatedAt is sent as an API
     * date string, and HTTP errors are mapped by toApiError.
     */
    suspend fun addReleaseToReleaseGroup(
        userId: String,
        releaseId: String,
        releaseGroupId: Long,
        updatedAt: OffsetDateTime,
    ): ApiResult<ChangeId> =
        apiExecutor.safeApiCall(
            onLog = { httpException -> httpException.toApiError() }
        ) {
            apiClient.addReleaseToGroup(
                userId,
                requestBody = ReleaseIdDto(id = releaseId),
                groupId = releaseGroupId,
                dateString = updatedAt.toApiDateString(),
            )
        }

    suspend fun deleteReleaseFromReleaseGroup(
        userId: String,
        releaseId: String,
        releaseGroupId: Long,
        updatedAt: OffsetDateTime,
    ): ApiResult<ChangeId> =
        apiExecutor.safeApiCall(
            onLog = { httpException -> httpException.toApiError() }
        ) {
            // Unlike the add call, the release id goes as a parameter, not a ReleaseIdDto body.
            apiClient.deleteGroupRelease(
                userId,
                releaseId = releaseId,
                groupId = releaseGroupId,
                dateString = updatedAt.toApiDateString(),
            )
        }
}
