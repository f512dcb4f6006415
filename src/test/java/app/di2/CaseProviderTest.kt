package app.di2

import androidx.test.core.app.ApplicationProvider
import app.download7.CrashHandler
import app.download7.DownloadConfig
import app.log.Logger2
import app.model.DownloadFailureReason
import downloadmodule.MyBooksItemCallbacks
import downloads.BtDownloader
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CaseProviderTest {

    @get:Rule
    val tmp = TemporaryFolder()

    /** The persistent queue's place in the config; building the downloader reads none of it. */
    private object NoQueue : Logger2 {
        override fun logDebug(subject: Any?, message: String) = Unit
        override fun logInfo(subject: Any?, message: String) = Unit
        override fun logError(message: String, subject: Any?, reason: DownloadFailureReason, throwable: Throwable) = false
        override fun logWarning(subject: Any?, message: String) = Unit
        override fun setTag(tag: String) = Unit
        override fun getDelegate() = null
    }

    /** The downloader the queue handler's component builds (kind 0) fetches through the config's HTTP client. */
    @Test
    fun theBuiltDownloaderFetchesThroughTheConfiguredClient() {
        val requested = mutableListOf<String>()
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            requested += chain.request().url.toString()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("track bytes".toResponseBody("audio/mpeg".toMediaType())).build()
        }.build()
        val config = DownloadConfig(ApplicationProvider.getApplicationContext(), NoQueue, null, client, CrashHandler.CONNECTED)

        val downloader = CaseProvider(MyBooksItemCallbacks(), ConfigProvider(ConfigHolder(config), 0), 0).get() as BtDownloader
        val file = File(tmp.root, "t1")
        downloader.downloadItemWithUrl("https://files.test/t1", file, null, "tag")

        assertEquals(listOf("https://files.test/t1"), requested)
        assertEquals("track bytes", file.readText())
    }
}
