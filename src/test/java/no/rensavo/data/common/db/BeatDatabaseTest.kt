package no.rensavo.data.common.db

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.model.DownloadStatus2
import app.data.DownloadItemEntity
import app.data.ReleaseGroupCountsRecord
import app.data.ReleaseGroupEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDateTime

/** The app's database, opened in memory through Room and the shipped BeatDatabase_Impl. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BeatDatabaseTest {

    private lateinit var db: BeatDatabase

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), BeatDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun close() = db.close()

    /** Creating a local release group links it to the user with its releases; other users see none. */
    @Test
    fun persistLocalUserReleaseGroupLinksGroupUserAndReleases() = runBlocking {
        val dao = db.releaseGroupDao()
        dao.persistLocalUserReleaseGroup("user", "local_1", "Road trip", listOf("r1", "r2"))

        val groups = dao.observeLocalReleaseGroups("user").first()
        assertEquals(listOf("local_1" to "Road trip"), groups.map { it.releaseGroupId to it.name })
        assertEquals(listOf(ReleaseGroupCountsRecord("local_1", 2)), dao.observeUserReleaseGroups("user").first())
        assertEquals(emptyList<ReleaseGroupEntity>(), dao.observeLocalReleaseGroups("other").first())
        assertEquals("Road trip", dao.getReleaseGroupName("local_1"))

        // Replacing the group's releases keeps only the new ones.
        dao.replaceReleaseGroupReleases("local_1", listOf("r3"))
        assertEquals(listOf(ReleaseGroupCountsRecord("local_1", 1)), dao.observeUserReleaseGroups("user").first())
    }

    /** A synced wishlist replaces the user's old one instead of adding to it. */
    @Test
    fun replaceWishlistReleaseIdsDropsIdsMissingFromTheNewList() = runBlocking {
        val dao = db.syncApi()
        dao.replaceWishlistReleaseIds("user", arrayListOf("a", "b"))
        dao.replaceWishlistReleaseIds("user", arrayListOf("b"))

        assertEquals(false, dao.isWishlistRelease("a", "user").first())
        assertEquals(true, dao.isWishlistRelease("b", "user").first())
        assertEquals(false, dao.isWishlistRelease("b", "other").first())
    }

    /** Marking a user's release as downloaded sets its tracks' status to COMPLETED. */
    @Test
    fun releaseDownloadsOfUserAreMarkedCompleted() = runBlocking {
        val dao = db.releaseDao3()
        dao.insertReleases(arrayListOf(DownloadItemEntity("r1", "t1", "u1", null, "f", DownloadStatus2.PROCESSING, null, 0, LocalDateTime.now())))
        dao.updateRating("u1", "r1")

        db.query("SELECT status FROM download", null).use { it.moveToFirst(); assertEquals("COMPLETED", it.getString(0)) }
    }
}
