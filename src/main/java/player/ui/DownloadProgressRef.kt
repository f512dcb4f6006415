package player.ui

internal class DownloadProgressRef(private val receiver: DownloadStateHolder) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        // Store the progress before notifyChange so the change sees the new value.
        receiver.downloadProgress = p1
        receiver.notifyChange(DownloadStateHolder.DownloadChange.DOWNLOAD_PROGRESS)
    }
}
