package app.releasegroup

import api2.BeatApiService
import no.rensavo.data.common.model.dto.ReleaseGroupPatchDto

/** Creating a group, under the argument names CreateUserReleaseGroupSuspend passes. */
internal suspend fun BeatApiService.createReleaseGroup(body: ReleaseGroupPatchDto, version: Long, dateString: String) =
    createReleaseGroup(userReleaseGroup = body, changeId = version, timestamp = dateString)
