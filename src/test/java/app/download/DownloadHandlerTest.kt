/*
 * Drives DownloadHandler with a DownloadApi that replies with a fixed status, Content-Range header
 * and body. The download events are recorded by a listener registered on a ReadingSystem. The
 * tests cover resuming a partial file with a Range request, a 206 with an unknown total, a 200
 * that replaces the file, a 416 and a 500. They also cover an encrypted resume that is read back
 * through DecryptingDataSource. Each run builds a new ReadingSystem and listener, so events from
 * earlier runs never mix into a log.
 */
package app.download

import app.model.DownloadFailureReason
import android.net.Uri
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.FileDataSource
import app.decrypt.DecryptingDataSource
import app.sink.ChunkSinkAdapter
import cipher.Writer
import encryption.EncryptedWriter
import downloader.DownloadEventListener
import java.io.File
import kotlinx.coroutines.runBlocking
import net.zendezo.DownloadApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DownloadHandlerTest {

    @get:Rule
    val tmp = TemporaryFolder()

    private val url = "https://files.test/track"

    /** Answers a ranged request with the given status, Content-Range and body; records the range. */
    private class FakeApi(val code: Int, val contentRange: String?, val body: String) : DownloadApi {
        /**
         * Stays null unless downloadRange is called, so a test can tell a resumed request from a
         * plain download.
         */
        var range: String? = null

        private fun respond(): Response<ResponseBody> {
            // Retrofit's Response.success needs a successful raw response and Response.error an
            // unsuccessful one, so the choice below follows the status code.
            val raw = okhttp3.Response.Builder()
                .request(Request.Builder().url("https://files.test/track").build())
                .protocol(Protocol.HTTP_1_1).code(code).message("x")
                .apply { contentRange?.let { header("Content-Range", it) } }
                .build()
            val content = body.toResponseBody("application/octet-stream".toMediaType())
            return if (raw.isSuccessful) Response.success(content, raw) else Response.error(content, raw)
        }

        /**
         * Records the Range header value the handler sent, for example bytes=4- when the file
         * already holds four bytes.
         */
        override suspend fun downloadRange(fileUrl: String, range: String) = respond().also { this.range = range }

        override suspend fun download(fileUrl: String) = respond()
    }

    /**
     * Logs one short line per event and ignores progress, so a test can compare the whole
     * sequence.
     */
    private class Events : DownloadEventListener {
        val log = mutableListOf<String>()
        override fun onDownloadQueued(url: String) { log += "started" }
        override fun onDownloadProgress(url: String, itemId: Any?, percentage: Int, bytesDownloaded: Long, bytesTotal: Long) = Unit
        override fun onDownloadFailed(url: String, itemId: Any?, failureReason: DownloadFailureReason, cause: Throwable) { log += "failed $failureReason" }
        override fun onFinishDownloadingItemFromUrl(itemId: Any?, url: String) { log += "completed $itemId" }
        override fun onCancelDownloadItemFromUrl(itemId: Any?, url: String) { log += "cancelled" }
        override fun onPauseDownloadItemFromUrl(itemId: Any?, url: String) { log += "paused" }
    }

    /**
     * A null writer means the bytes go to the file as received; the tag passed to download comes
     * back as the itemId of the completion event.
     */
    private fun run(api: FakeApi, file: File, writer: Writer.Factory? = null): List<String> {
        val store = ReadingSystem()
        val events = Events().also { store.addDownloadListener(it) }
        // runBlocking waits for the download to end, so the log is complete when it is returned.
        runBlocking { DownloadHandler(store, api).download(url, file, writer, "tag") }
        return events.log
    }

    @Test
    fun partialFileResumesWithRangeAndAppendsTheRestThroughTheWriterAtItsOffset() {
        val file = tmp.newFile().apply { writeText("abcd") }
        val offsets = mutableListOf<Long>()
        // Upper-cases what it writes, so the test sees that the body went through the writer.
        val writer = object : Writer.Factory {
            override fun withOffset(offset: Long): Writer {
                offsets += offset
                return object : Writer {
                    override fun write(data: ByteArray, size: Int) {
                        // Changes the bytes in place inside data, so upper-case text in the file
                        // shows that the handler wrote the buffer after passing it to the writer.
                        for (i in 0 until size) data[i] = data[i].toInt().toChar().uppercaseChar().code.toByte()
                    }
                }
            }
        }
        // bytes 4-9/10 answers a four-byte file: the six bytes at offsets 4 to 9 complete a
        // ten-byte file.
        val api = FakeApi(206, "bytes 4-9/10", "efghij")

        val events = run(api, file, writer)

        assertEquals("bytes=4-", api.range)
        // The writer factory is asked once, at offset 4, which is the length of the existing file.
        assertEquals(listOf(4L), offsets)
        assertEquals("abcdEFGHIJ", file.readText())
        assertEquals(listOf("started", "completed tag"), events)
    }

    /** A partial answer may give its total length as unknown, a star after the slash: the rest is still appended. */
    @Test
    fun partialAnswerWithAnUnknownTotalLengthStillResumesTheFile() {
        val file = tmp.newFile().apply { writeText("abcd") }

        val events = run(FakeApi(206, "bytes 4-9/*", "efghij"), file)

        assertEquals("abcdefghij", file.readText())
        assertEquals(listOf("started", "completed tag"), events)
    }

    @Test
    fun serverIgnoringTheRangeReplacesThePartialFile() {
        val file = tmp.newFile().apply { writeText("old") }

        val events = run(FakeApi(200, null, "0123456789"), file)

        assertEquals("0123456789", file.readText())
        assertEquals(listOf("started", "completed tag"), events)
    }

    @Test
    fun offsetPastTheEndLeavesTheFileAndAnErrorStatusFails() {
        val file = tmp.newFile().apply { writeText("abcd") }
        // 416 means the requested range starts past the end; the file must stay as it was, and its
        // events are not checked here.
        run(FakeApi(416, null, "x"), file)
        assertEquals("abcd", file.readText())

        // The file is deleted first so there is nothing to resume; the 500 then fails right after
        // the queued event.
        val failed = run(FakeApi(500, null, "x"), tmp.newFile("none").apply { delete() })
        assertEquals(listOf("started", "failed SERVER_RESPONSE_FAILURE"), failed)
    }

    @Test
    fun resumedEncryptedDownloadIsStoredEncryptedAndReadsBackDecryptedFromAnyPosition() {
        // The writer here and the reader below must get the same key name, salt and IV, so the
        // test builds them once.
        val iv = ByteArray(16) { it.toByte() }
        val salt = "salt-of-track-1".toByteArray()
        val writer = EncryptedWriter.WriterFactory("track-key", salt, iv)
        val plain = "The quick brown fox jumps over the lazy dog, twice over."
        val file = tmp.newFile()
        // The first 20 bytes came in an earlier, interrupted run; the rest is resumed with Range.
        run(FakeApi(200, null, plain.take(20)), file, writer)
        // The first run got a 200 and wrote bytes 0 to 19 through the writer; this run resumes
        // with a 206 from byte 20 to the last byte.
        run(FakeApi(206, "bytes 20-${plain.length - 1}/${plain.length}", plain.drop(20)), file, writer)

        val stored = file.readBytes()
        // The stored size equals the plain length, so the encryption adds no bytes, yet the
        // content differs from the plain text.
        assertEquals(plain.length, stored.size)
        assertNotEquals(plain, String(stored))

        // The player reads the file through the decrypting source, here from byte 7 on.
        val source = DecryptingDataSource(ChunkSinkAdapter.Factory("track-key", salt, iv), FileDataSource())
        // Opening at position 7 checks that decryption can start partway into the file, not only
        // at its first byte.
        source.open(DataSpec.Builder().setUri(Uri.fromFile(file)).setPosition(7).build())
        val read = ByteArray(plain.length - 7)
        var total = 0
        // read may return fewer bytes than asked for, so the loop runs until the buffer is full or
        // -1 marks the end.
        while (total < read.size) {
            val n = source.read(read, total, read.size - total)
            if (n == -1) break
            total += n
        }
        source.close()
        assertEquals(plain.drop(7), String(read, 0, total))
    }
}
