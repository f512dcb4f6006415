/*
 * Derives status flags from a ReleaseBundle's features, download status and start date.
 */
package app.model

import app.model.ReleaseAccess.OfflineAccess
import app.model.ReleaseAccess.OnlineAccess
import app.model.ReleaseAccess.Preview
import java.time.OffsetDateTime

/**
 * Only the first OfflineAccess entry counts; null features or no match give false.
 */
fun ReleaseBundle.isOfflineAccessEnabled(): Boolean =
    (features?.firstOrNull { it is OfflineAccess } as? OfflineAccess)?.isEnabled() == true

fun ReleaseBundle.isPreviewEnabled(): Boolean =
    (features?.firstOrNull { it is Preview } as? Preview)?.isEnabled() == true

/**
 * Also true once the download has completed, whatever the online flag says.
 */
fun ReleaseBundle.isOnlineAccessAvailable() =
    (features?.firstOrNull { it is OnlineAccess } as? OnlineAccess)?.isEnabled() == true || downloadStatus == DownloadStatus.COMPLETED

/**
 * Without a start date this gives false; otherwise it compares against the current time.
 */
fun ReleaseBundle.isReleaseUpcoming() =
    release.mediaAvailableFrom?.let { OffsetDateTime.now() < it } ?: false
