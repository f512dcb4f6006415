/*
 * Links a release group to a user in the local database and sets its releases. When the user
 * already has a local group, its tracks are cleared. Otherwise a bare group row with a null title
 * is inserted first.
 */
package app.releasegroup

import app.data.ReleaseGroupEntity
import app.data.UserReleaseGroupEntity

class PersistUserReleaseGroupAndRelationsSuspend(
    private val dataSource: ReleaseGroupLocalDataSource,
    private val userId: String,
    private val releaseGroupId: String,
    private val releaseId: String,
    private val releaseIds: List<String>,
) {
    suspend operator fun invoke() {
        with(dataSource.releaseGroupDao) {
            if (hasLocalReleaseGroup(userId = userId)) {
                deleteReleaseGroupTracks(
                    userId = userId,
                    releaseGroupId = releaseGroupId,
                )
            } else {
                // The null title marks a row created here only to hold the relation and releases.
                insertReleaseGroup(
                    ReleaseGroupEntity(
                        userId = userId,
                        releaseGroupId = releaseGroupId,
                        title = null
                    )
                )
            }
            // Runs after either branch, so the user relation is written whichever path was taken,
            // and the release list is replaced last.
            insertUserReleaseGroup(
                userReleaseGroup = UserReleaseGroupEntity(
                    userId = userId,
                    releaseGroupId = releaseGroupId,
                )
            )
            replaceReleaseGroupReleases(
                userId = releaseGroupId,
                releaseIds = releaseIds
            )
        }
    }
}
