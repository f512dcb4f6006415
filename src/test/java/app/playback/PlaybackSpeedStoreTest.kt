/*
 * Checks PlaybackLocalDataSource against a real Room database held in memory. A user with no saved
 * speed reads 1.0, and so does a null user. Each save replaces that user's earlier value and
 * leaves other users alone.
 */
package app.playback

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import no.rensavo.data.common.db.BeatDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.ListingRepository

/** The player's speed as stored per user in the app database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaybackSpeedStoreTest {

    /**
     * Each test instance gets a fresh in-memory database. Main-thread queries are allowed because
     * the test calls the store from the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), BeatDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    // The speed store does not touch the session store.
    private val store = PlaybackLocalDataSource(db, java.lang.reflect.Proxy.newProxyInstance(
        ListingRepository::class.java.classLoader, arrayOf(ListingRepository::class.java)) { _, _, _ -> null } as ListingRepository)

    @After
    fun close() = db.close()

    @Test
    fun speedIsNormalUntilSetAndALaterSpeedReplacesTheEarlierOnePerUser() = runBlocking {
        assertEquals(1.0f, store.observePlaybackSpeed("user").first())
        assertEquals(1.0f, store.observePlaybackSpeed(null).first())

        store.savePlaybackSpeed("user", 1.5f)
        // Same user again: the 2.0 read back below shows this save replaced 1.5.
        store.savePlaybackSpeed("user", 2.0f)
        store.savePlaybackSpeed("other", 0.75f)

        assertEquals(2.0f, store.observePlaybackSpeed("user").first())
        assertEquals(0.75f, store.observePlaybackSpeed("other").first())
    }
}
