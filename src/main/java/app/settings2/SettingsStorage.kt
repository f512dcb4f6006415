package app.settings2

import app.download3.DownloadController
import app.download3.ReleaseFetcher

/* The downloads as the settings screen's storage jobs name them. */

/** The downloads of the signed-in user. */
internal val ReleaseFetcher.storage: DownloadController get() = downloadController

/** Size in bytes of the user's finished downloaded releases, which "delete finished" frees. */
internal suspend fun DownloadController.getFreeSpace(): Long? = getFinishedDownloadedReleasesSize()

internal suspend fun DownloadController.cancelDownloads() = cancelAllDownloads()

/** Removes every downloaded release (playback stops first). */
internal suspend fun ReleaseFetcher.deleteAllDownloads() = removeDownloads()

/** Size in bytes of every downloaded release on the device. */
internal suspend fun ReleaseFetcher.getTotalSpace(): Long? = downloadController.getAllDownloadedReleasesSize()
