package app.release2

import app.data.ReleaseFeatureEntity
import app.model.DownloadStatus

// Online access is enough; offline access counts only once the download is completed.
@JvmSuppressWildcards
internal fun releaseAccessibleStatusSuspend(features: List<ReleaseFeatureEntity>, offlineStatus: DownloadStatus): Boolean {
    // A missing feature counts as disabled, and with duplicate names only the first matching entry
    // is used.
    return ((features.find({ f ->
        f.name.equals(("online_access"))

    } ))?.enabled ?: false) || (((features.find({ f ->
        f.name.equals(("offline_access"))

    }))?.enabled ?: false) && (offlineStatus == DownloadStatus.COMPLETED))
}
