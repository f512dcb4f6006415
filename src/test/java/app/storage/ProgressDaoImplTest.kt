package app.storage

import android.app.Application
import androidx.room.Room
import no.rensavo.sdk.android.progresssync.client.data.db.ClientDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import progress.model.Progress
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId

/** The progress-sync client's local store (J17): ClientDatabase's progress table through its DAO. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProgressDaoImplTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ClientDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.progressDao()

    @After
    fun close() = db.close()

    private fun at(millis: Long) = OffsetDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault())

    private fun audio(user: String, stop: Int, millis: Long, id: String? = null) =
        Progress(id, "audiobook", "r1", user, at(millis), null, stop, "audio", null)

    @Test
    fun `a saved progress reads back by entity and user, and a later save of the same key replaces it`() {
        dao.save(audio("u1", 10, 1_000))
        dao.save(audio("u2", 99, 1_000))
        val ebook = Progress("p7", "audiobook", "r1", "u1", at(2_500), "/4/2", null, "ebook", 0.25f)
        dao.save(ebook)

        assertEquals(ebook, dao.create("r1", "audiobook", "u1"))
        assertEquals(audio("u2", 99, 1_000), dao.create("r1", "audiobook", "u2"))
        assertNull(dao.create("r1", "ebook", "u1"))
    }

    @Test
    fun `a null key part finds no row`() {
        dao.save(audio("u1", 10, 1_000))

        assertNull(dao.create(null, "audiobook", "u1"))
        assertNull(dao.create("r1", "audiobook", null))
    }
}
