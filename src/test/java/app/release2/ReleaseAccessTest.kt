/*
 * Calls releaseAccessibleStatusSuspend with a user's feature rows and a download status. Online
 * access opens a release in any status. Offline access alone opens it only once the download has
 * completed. A preview feature or an empty list opens nothing.
 */
package app.release2

import app.data.ReleaseFeatureEntity
import app.model.DownloadStatus
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Which releases may be opened (played or read) for a user's features. */
class ReleaseAccessTest {

    /**
     * Only the feature name and its enabled flag vary; user, release and the other fields are
     * fixed.
     */
    private fun feature(name: String, enabled: Boolean) =
        ReleaseFeatureEntity(0, "user", "release", "release", name, enabled, null)

    @Test
    fun onlineAccessOpensAnyReleaseOfflineAccessOnlyADownloadedOne() {
        val online = listOf(feature("online_access", true))
        val offline = listOf(feature("online_access", false), feature("offline_access", true))

        assertTrue(releaseAccessibleStatusSuspend(online, DownloadStatus.NONE))
        assertTrue(releaseAccessibleStatusSuspend(offline, DownloadStatus.COMPLETED))
        // A download still in progress is not enough for offline access.
        assertFalse(releaseAccessibleStatusSuspend(offline, DownloadStatus.IN_PROGRESS))
        assertFalse(releaseAccessibleStatusSuspend(listOf(feature("preview", true)), DownloadStatus.COMPLETED))
        assertFalse(releaseAccessibleStatusSuspend(emptyList(), DownloadStatus.COMPLETED))
    }
}
