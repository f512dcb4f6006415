package app.mapping2

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DownloaderApiTest {

    private val downloader = DownloaderApi(ApplicationProvider.getApplicationContext())

    @Test
    fun storedUrlIsHiddenAndOpensOnlyWithItsTrackId() {
        val url = "http://127.0.0.1:8080/files/tracks/t1.wav?key=abc"
        val stored = downloader.encryptUrl("t1", url)

        assertFalse(stored.contains("tracks/t1"))
        assertEquals(url, downloader.decryptUrl("t1", stored))
        assertNotEquals(url, downloader.decryptUrl("t2", stored))
    }
}
