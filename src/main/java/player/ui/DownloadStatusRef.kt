package player.ui

import app.model.DownloadStatus

internal class DownloadStatusRef(private val receiver: DownloadStateHolder) : (DownloadStatus) -> Unit {
    override fun invoke(p1: DownloadStatus) {
        // Store the status before notifyChange so the change sees the new value.
        receiver.status = p1
        receiver.notifyChange(DownloadStateHolder.DownloadChange.DOWNLOAD_STATUS)
    }
}
