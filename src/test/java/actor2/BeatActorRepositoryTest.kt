package actor2

import android.app.Application
import androidx.room.Room
import api2.CommonApiCallHandler
import api2.MoshiHolder
import app.content2.ImagePresets
import app.content2.WidthFilter
import app.model.EntityType
import app.session2.LegacyAuthMigrationAgent
import app.session2.PrefsSessionStore
import errors.NotFoundError
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import no.rensavo.data.common.db.BeatDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import result.Result
import testing.StubServerTest

/**
 * Opening an actor: the actor's info and bio are fetched together and stored with the actor's
 * images, against the stand-in server (stubs/server).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BeatActorRepositoryTest : StubServerTest() {
    private lateinit var db: BeatDatabase

    @Before
    fun openDatabase() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), BeatDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun closeDatabase() = db.close()

    private fun repository(): BeatActorRepository = run {
        val app = RuntimeEnvironment.getApplication()
        lateinit var store: PrefsSessionStore
        store = PrefsSessionStore(app, LegacyAuthMigrationAgent(app) { store })
        BeatActorRepository(
            db, signedInApi(), CommonApiCallHandler(MoshiHolder(moshi)),
            ImagePresets(app, WidthFilter()), store,
        )
    }

    @Test
    fun anActorIsStoredWithBioAndImagesAndAnUnknownOneIsNotFound() = runBlocking {
        val repository = repository()

        val fetched = repository.fetchActor("a1")
        val actor = repository.actorDao.observeActor("a1").first().single()
        val images = repository.imageDao.getActorImages("a1", EntityType.ACTOR)!!.first().orEmpty()
        val unknown = repository.fetchActor("nobody")

        assertTrue(fetched.toString(), fetched is Result.Success)
        assertEquals("Ada Lind", actor.name)
        assertEquals("Ada Lind writes quiet coastal mysteries.", actor.bioSummary)
        assertTrue(images.isNotEmpty())
        assertTrue(unknown.toString(), (unknown as Result.Error).error is NotFoundError)
    }
}
