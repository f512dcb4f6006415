package downloads

import app.session2.UserIdFlowFactory
import callbacks.DownloadCallbacks
import interactor.DownloadInteractor
import interactor.DownloadListener
import kotlinx.coroutines.runBlocking
import java.io.File

class BtDownloader : LegacyAuthMigrationAgent {

    companion object {

        private var defaultInstance: LegacyAuthMigrationAgent? = null
    }

    /**
     * Must be assigned before any method runs, or the access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var downloadInteractor: UserIdFlowFactory

    /**
     * Every call casts delegate to DownloadInteractor and throws ClassCastException if it is
     * another type.
     */
    override fun getUrls(): MutableCollection<String> = (downloadInteractor.delegate as DownloadInteractor).getUrls()

    override fun addListener(downloadListener: DownloadListener) =
        (downloadInteractor.delegate as DownloadInteractor).addListener(downloadListener)

    override fun removeListener(downloadListener: DownloadListener) =
        (downloadInteractor.delegate as DownloadInteractor).removeListener(downloadListener)

    /**
     * runBlocking holds the calling thread until the suspending call returns.
     */
    override fun cancelDownloadForUrl(url: String): Unit = runBlocking {
        (downloadInteractor.delegate as DownloadInteractor).cancelDownload(url)
    }

    override fun getDownloadInfo(url: String): Any? = (downloadInteractor.delegate as DownloadInteractor).getDownloadInfo(url)

    /**
     * runBlocking throws InterruptedException if the blocked thread is interrupted while waiting.
     */
    @Throws(InterruptedException::class)
    override fun downloadItemWithUrl(url: String, target: File, callback: DownloadCallbacks.Callback?, existingDownload: Any?): Unit = runBlocking {
        (downloadInteractor.delegate as DownloadInteractor).startDownload(url, target, callback, existingDownload)
    }

    override fun pauseDownloadForUrl(url: String): Unit = runBlocking {
        (downloadInteractor.delegate as DownloadInteractor).pauseDownload(url)
    }
}
