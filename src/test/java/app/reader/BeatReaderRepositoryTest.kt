/*
 * Builds BeatReaderRepository over an in-memory BeatDatabase holding two tracks and their media
 * progress, plus a ReleaseApi that answers every request with an online EPUB resource. Each
 * progress row stores a local and a remote position with change times. prepareReaderItemConfig is
 * expected to open the book at whichever side changed later. r1's newer side is remote and r2's is
 * local, so the two calls cover both directions.
 */
package app.reader

import android.app.Application
import android.net.Uri
import androidx.room.Room
import api.ReleaseApi
import app.content2.ContentSettings
import app.data.MediaProgressEntity
import app.data.TrackEntity
import app.data.migrations.ReleasePersistHandler
import app.mapping2.CredentialMapper
import app.model.ReaderItemConfig
import app.model.ReaderMode
import app.model.ReaderProgress
import app.model.ReaderResource
import app.release2.ReleaseLocalDataSource
import crypto.CryptoKeysImpl
import kotlinx.coroutines.runBlocking
import no.rensavo.data.common.db.BeatDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import reader.ItemPublicationType
import reader.SourceType
import result.Result
import java.time.OffsetDateTime

/** Opening a book in the reader: where it opens when this device and the server disagree. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BeatReaderRepositoryTest {

    /**
     * Answers every release and track with success, building the resource URI from the track id
     * and leaving the last field null.
     */
    private val onlineBook = object : ReleaseApi {
        override suspend fun provideReaderResource(releaseId: String, trackId: String, readerMode: ReaderMode): Result<ReaderResource> =
            Result.Success(ReaderResource(Uri.parse("https://books.example/$trackId.epub"), SourceType.ONLINE, ItemPublicationType.EPUB, null))
    }

    @Test
    fun theBookOpensWhereItWasReadLastHereOrOnAnotherDevice() = runBlocking {
        // allowMainThreadQueries lets Room run the DAO calls on the test thread.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), BeatDatabase::class.java).allowMainThreadQueries().build()
        val earlier = OffsetDateTime.parse("2026-01-01T10:00:00Z")
        val later = earlier.plusHours(1)
        // Tracks t1 and t2 tie releases r1 and r2 to the progress rows below, which are keyed by
        // track id.
        db.trackDao().insertTracks(listOf(TrackEntity(0, "r1", "t1", 0, "Book one"), TrackEntity(0, "r2", "t2", 0, "Book two")))
        val progress = db.mediaProgressDao()
        // t1 has local 0.2 at 10:00 and remote 0.6 at 11:00, so its remote side is newer.
        progress.insertMediaProgressIfMissing(MediaProgressEntity("u1", "t1", "track", localPositionChangedAt = earlier, remotePositionChangedAt = later,
            localPositionSelector = "here", localPositionRatio = 0.2f, remotePositionSelector = "elsewhere", remotePositionRatio = 0.6f))
        // t2 has local 0.3 at 11:00 and remote 0.1 at 10:00, so its local side is newer.
        progress.insertMediaProgressIfMissing(MediaProgressEntity("u1", "t2", "track", localPositionChangedAt = later, remotePositionChangedAt = earlier,
            localPositionSelector = "here", localPositionRatio = 0.3f, remotePositionSelector = "elsewhere", remotePositionRatio = 0.1f))
        val repository = BeatReaderRepository(db, onlineBook, CredentialMapper(CryptoKeysImpl()),
            ReleaseLocalDataSource(db, ReleasePersistHandler(db), ContentSettings(RuntimeEnvironment.getApplication())))

        val readElsewhereLast = repository.prepareReaderItemConfig("u1", "r1", ReaderMode.ONLINE) as Result.Success<ReaderItemConfig>
        val readHereLast = repository.prepareReaderItemConfig("u1", "r2", ReaderMode.ONLINE) as Result.Success<ReaderItemConfig>
        // The database is closed before the assertions, which only read results already returned.
        db.close()

        assertEquals(ReaderProgress("elsewhere", 0.6f), readElsewhereLast.data.progress)
        assertEquals(ReaderProgress("here", 0.3f), readHereLast.data.progress)
        // With this online resource, the config carries no decryptor factory.
        assertEquals(null, readHereLast.data.decryptorFactory)
    }
}
