/*
 * Sends a partial update of one release group to the remote API. The changed field names and owner
 * id are mapped into the patch body, which is sent alongside the version and the formatted update
 * time.
 */
package app.releasegroup

import datetime.DateTimeFormatting
import java.time.OffsetDateTime
import app.data.mapper.releaseGroupPatchMapper

class UpdateReleaseGroupCall(
    private val remoteDataSource: ReleaseGroupRemoteDataSource,
    private val releaseGroupId: String,
    private val updatedFields: List<String>,
    private val ownerId: String,
    private val version: Long,
    private val updatedAt: OffsetDateTime,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return remoteDataSource.api.patchReleaseGroup(
            releaseGroupId,
            releaseGroupPatchMapper.map(updatedFields, ownerId),
            version,
            DateTimeFormatting.format(updatedAt),
        )
    }
}
