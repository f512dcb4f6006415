/*
 * Runs RenraTroInteractor over its real repository and data source on an in-memory Room database.
 * The signed-in user comes from a credential flow that the tests can set to null. Rows are read
 * straight from the DAO, so the checks see what was stored rather than what the interactor
 * reports.
 */
package app.postponed

import android.app.Application
import androidx.room.Room
import app.auth.OAuthCredential
import app.data.RenraTroEntity
import app.model.Action
import app.renratro.PostponedActionsMapper
import app.renratro.RenraTroDataSource
import app.session2.UserIdFlowFactory
import flow.withSwitching
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import no.rensavo.data.common.db.BeatDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import postponedrepo.RenraTroRepository
import java.time.OffsetDateTime

/**
 * A release to finish later: it is stored for the signed-in user, replaced by the next one, and
 * cleared; with nobody signed in nothing is stored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RenraTroInteractorTest {
    private lateinit var db: BeatDatabase
    /**
     * Signed in as u1; setting this to null later acts as signing out.
     */
    private val credential = MutableStateFlow<OAuthCredential?>(OAuthCredential("token", null, OffsetDateTime.now().plusDays(1), "u1"))

    @Before
    fun open() {
        // Opened fresh before each test, so rows from one test never reach another.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), BeatDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun close() = db.close()

    @Suppress("UNCHECKED_CAST")
    private suspend fun stored(userId: String): String? =
        (db.downloadQueueDao().observeRenraTro(userId, Action.FINISH_RELEASE) as Flow<RenraTroEntity?>)
            .first()?.actionInfo

    @Test
    fun theLatestReleaseToFinishIsKeptPerUserUntilCleared() = runBlocking {
        val interactor = RenraTroInteractor(RenraTroRepository(RenraTroDataSource(db)), UserIdFlowFactory(credential))

        interactor.updateRenraTro("r1", Action.FINISH_RELEASE)
        // A second release for the same user and action replaces r1.
        interactor.updateRenraTro("r2", Action.FINISH_RELEASE)
        assertEquals("r2", stored("u1"))

        interactor.removeFinishReleaseRenraTro()
        assertNull(stored("u1"))

        credential.value = null
        // With no user the update is not stored, and u1's row stays empty.
        interactor.updateRenraTro("r3", Action.FINISH_RELEASE)
        assertNull(stored("u1"))
    }

    @Test
    fun theHomeScreenSeesTheSignedInUsersReleaseToFinishAndNothingForAGuest() = runBlocking {
        val interactor = RenraTroInteractor(RenraTroRepository(RenraTroDataSource(db)), UserIdFlowFactory(credential))
        interactor.updateRenraTro("r1", Action.FINISH_RELEASE)
        val source = interactor.postponedActions
        // This is the home screen's path: the loader's flow mapped by PostponedActionsMapper over
        // the interactor's own repository.
        val actions = source.finishReleaseLoader.observe()
            .withSwitching(PostponedActionsMapper(null, null, source.actionHolder.repository))

        assertEquals("r1", actions.first()?.actionInfo)

        credential.value = null
        // Collected again after sign-out, the same flow gives null even though u1's row is still
        // stored.
        assertNull(actions.first())
    }
}
