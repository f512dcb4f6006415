/*
 * Defines access to a release's protection rows: a Flow to observe them and suspend functions to
 * change them.
 */
package app.data

import kotlinx.coroutines.flow.Flow

interface ReleaseTechnicalProtectionDao {
    fun observeReleaseProtections(releaseId: String): Flow<List<ReleaseTechnicalProtectionEntity>>

    suspend fun insertReleaseProtections(protectionList: List<ReleaseTechnicalProtectionEntity>)

    suspend fun deleteReleaseProtections(releaseId: String)

    suspend fun replaceReleaseProtections(
        releaseId: String, protectionList: List<ReleaseTechnicalProtectionEntity>
    ) {
        // Deletion comes first; in the reverse order the delete for releaseId would run after the
        // insert and could remove the rows just inserted.
        deleteReleaseProtections(releaseId)
        insertReleaseProtections(protectionList)
    }
}
