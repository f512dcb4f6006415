/*
 * Implements LegacyAuthMigrationAgent by forwarding each call to the DownloadInteractor held as
 * the delegate of downloadInteractor. The cancel, download and pause calls run inside runBlocking,
 * so the calling thread waits until each one completes.
 */
package downloads

import app.session2.UserIdFlowFactory
import cipher.Writer
import interactor.DownloadInteractor
import interactor.DownloadListener
import kotlinx.coroutines.runBlocking
import java.io.File

class BtDownloader : LegacyAuthMigrationAgent {

    companion object {

        private var defaultInstance: LegacyAuthMigrationAgent? = null
    }

    /**
     * This must be assigned before any method is called, or access throws
     * UninitializedPropertyAccessException. A delegate that is not a DownloadInteractor makes
     * every method fail with ClassCastException.
     */
    lateinit var downloadInteractor: UserIdFlowFactory

    override fun getUrls(): MutableCollection<String> = (downloadInteractor.delegate as DownloadInteractor).getPendingDownloadIds().toMutableList()

    override fun addListener(downloadListener: DownloadListener) =
        (downloadInteractor.delegate as DownloadInteractor).addDownloadListener(downloadListener)

    override fun removeListener(downloadListener: DownloadListener) =
        (downloadInteractor.delegate as DownloadInteractor).removeDownloadListener(downloadListener)

    override fun cancelDownloadForUrl(url: String): Unit = runBlocking {
        (downloadInteractor.delegate as DownloadInteractor).cancel(url)
    }

    override fun getDownloadInfo(url: String): Any? = (downloadInteractor.delegate as DownloadInteractor).getDownload(url)

    @Throws(InterruptedException::class)
    override fun downloadItemWithUrl(url: String, target: File, callback: Writer.Factory?, existingDownload: Any?): Unit = runBlocking {
        (downloadInteractor.delegate as DownloadInteractor).download(url, target, callback, existingDownload)
    }

    override fun pauseDownloadForUrl(url: String): Unit = runBlocking {
        (downloadInteractor.delegate as DownloadInteractor).pause(url)
    }
}
