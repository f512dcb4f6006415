package app.useractions

import androidx.room.withTransaction
import api2.MoshiHolder
import app.releasegroup.ReleaseGroupLocalDataSource
import com.squareup.moshi.Moshi

/** The app's Moshi, which parses the payloads of the server's user changes. */
internal val MoshiHolder.jsonParser: Moshi get() = moshi

/**
 * Stores a release group as a user change from the server has it: the group and the user's link
 * to it are added when missing, then its name and its releases are replaced, in one transaction.
 */
internal suspend fun ReleaseGroupLocalDataSource.persistUserReleaseGroupAndRelations(
    groupName: String,
    groupId: String,
    userId: String,
    releaseIds: List<String>,
) {
    database.withTransaction {
        createUserReleaseGroup(userId, groupId, groupName, releaseIds)
        updateUserReleaseGroup(groupId, releaseIds, groupName)
    }
}
