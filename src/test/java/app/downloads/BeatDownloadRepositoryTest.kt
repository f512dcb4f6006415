/*
 * Tests BeatDownloadRepository against an in-memory Room database and the api StubServerTest
 * provides. It covers caching of track ids, the per-user download queue, sharing a completed
 * release between users and cleanup after a failed release. Every repository built in one test
 * uses the same database, so a second repository sees the first one's writes. The queue helper
 * builds items whose urls point at the local host and whose tags carry release r1.
 */
package app.downloads

import android.app.Application
import androidx.room.Room
import api2.BeatApiService
import api2.CommonApiCallHandler
import api2.MoshiHolder
import app.content2.ImagePresets
import app.content2.WidthFilter
import app.data.migrations.ReleasePersistHandler
import app.download6.DownloadQueueItem
import app.mapping2.DownloaderApi
import app.model.DownloadStatus2
import app.model.DownloadTag
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import no.rensavo.data.common.db.BeatDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import result.Result
import testing.StubServerTest

/** The download records of J12 through BeatDownloadRepository, its database and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BeatDownloadRepositoryTest : StubServerTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the database is built on first use in each test; allowMainThreadQueries lets the
     * test thread query it from inside runBlocking.
     */
    private val db by lazy {
        Room.inMemoryDatabaseBuilder(app, BeatDatabase::class.java).allowMainThreadQueries().build()
    }

    /**
     * Apart from the api, every collaborator is built on the same db, so repositories created in
     * one test share their records.
     */
    private fun repository(api: BeatApiService = signedInApi()) = BeatDownloadRepository(
        api, db, ImagePresets(app, WidthFilter()), CommonApiCallHandler(MoshiHolder(moshi)), ReleasePersistHandler(db),
        FileDownloadStorage(app), DownloaderApi(app), ReleaseDownloadRepository(db),
    )

    private suspend fun BeatDownloadRepository.queue(userId: String, vararg trackIds: String) =
        addToQueue(trackIds.map { DownloadQueueItem("http://127.0.0.1/files/$it.mp3", DownloadTag("r1", it, userId)) })

    @Test
    fun trackIdsAreFetchedOnceThenReadFromTheDatabase() = runBlocking {
        val repository = repository()
        assertEquals(Result.Success(listOf("t1", "t2")), repository.fetchReleaseTrackIds("r1"))

        // This api does not point at StubServerTest's server, so the same ids must come from what
        // the first call stored in the database.
        val offline = repository(retrofit(OkHttpClient(), "http://127.0.0.1:1/").create(BeatApiService::class.java))
        assertEquals(Result.Success(listOf("t1", "t2")), offline.fetchReleaseTrackIds("r1"))
    }

    @Test
    fun queuedTrackComesBackWithItsPlainUrlAndTargetFile() = runBlocking {
        val repository = repository()
        repository.queue("u1", "t1")

        // The url comes back as it was queued, and the file is where FileDownloadStorage puts
        // track t1 of release r1.
        val next = repository.getNextQueuedDownloadItem("u1")!!
        assertEquals("http://127.0.0.1/files/t1.mp3", next.url)
        assertEquals(FileDownloadStorage(app).getTrackFile("r1", "t1"), next.file)
        assertEquals(DownloadTag("r1", "t1", "u1"), next.tag)
        // The queue is kept per user, and u2 queued nothing.
        assertNull(repository.getNextQueuedDownloadItem("u2"))
    }

    @Test
    fun releaseCompletedByAnotherUserIsLinkedWithoutDownloading() = runBlocking {
        val repository = repository()
        repository.queue("u1", "t1", "t2")
        // False while u1's tracks are only queued; linking needs the release's tracks to be
        // completed.
        assertFalse(repository.linkDownloadedRelease("u2", "r1"))

        repository.updateStatus(DownloadTag("r1", "t1", "u1"), DownloadStatus2.COMPLETED)
        repository.updateStatus(DownloadTag("r1", "t2", "u1"), DownloadStatus2.COMPLETED)
        assertTrue(repository.linkDownloadedRelease("u2", "r1"))

        // u1's view: the other users now hold both tracks, so the files stay when u1 removes it.
        assertEquals(2, repository.getOtherUserDownloadedTrackNumber("u1", "r1"))
        // Linking gives u2 the release without queuing any of its tracks.
        assertNull(repository.getNextQueuedDownloadItem("u2"))
    }

    @Test
    fun failedReleaseLosesItsProcessingTracksAndKeepsItsCompletedOnes() = runBlocking {
        val repository = repository()
        // Both tracks start as processing; only t1 is then completed.
        repository.markAllProcessing(arrayListOf(DownloadTag("r1", "t1", "u1"), DownloadTag("r1", "t2", "u1")))
        repository.updateStatus(DownloadTag("r1", "t1", "u1"), DownloadStatus2.COMPLETED)

        repository.markDownloadFailed("u1", "r1")

        // Raw SQL reads the rows left in the download table for u1.
        db.openHelper.readableDatabase.query("SELECT track_id FROM download WHERE user_id = ?", arrayOf("u1")).use {
            assertEquals(listOf("t1"), generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList())
        }
        // Seen from u2, u1 still holds one downloaded track of r1.
        assertEquals(1, repository.getOtherUserDownloadedTrackNumber("u2", "r1"))
    }
}
