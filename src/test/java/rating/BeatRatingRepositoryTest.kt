/*
 * Drives BeatRatingRepository for one user on two devices, each with its own in-memory
 * BeatDatabase, against the test backend through a signed-in BeatApiService. The phone rates
 * release r1. The tablet then fetches that rating from the server, reads it locally and updates
 * it. Finally the phone fetches the release's ratings page. Most steps build a fresh repository
 * over the same database, so what carries over between steps is the database content and the
 * server's state.
 */
package rating

import android.app.Application
import androidx.room.Room
import api2.BeatApiService
import api2.CommonApiCallHandler
import api2.HeaderPaginationHandler
import api2.MoshiHolder
import app.auth.OAuthCredential
import app.content2.ContentSettings
import app.data.migrations.ReleasePersistHandler
import app.model.PageMetadata
import app.release2.ReleaseLocalDataSource
import app.session2.UserIdFlow
import app.sizes.SizeB
import app.useractions.BaseChangeIdProvider
import app.useractions.UserActionsLocalDataSource
import app.useractions.UserActionsRemoteDataSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import no.rensavo.data.common.db.BeatDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import preferences.Preferences
import result.Result
import testing.StubServerTest
import java.time.OffsetDateTime

/** The user's ratings through BeatRatingRepository, against the stand-in server (stubs/server). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BeatRatingRepositoryTest : StubServerTest() {
    /**
     * User u1, whose credential expires a day after the test starts; observeRelease reads the user
     * id from it.
     */
    private val user = UserIdFlow(flowOf(OAuthCredential("token", null, OffsetDateTime.now().plusDays(1), "u1")))

    private fun database() =
        Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), BeatDatabase::class.java).allowMainThreadQueries().build()

    /**
     * Wires every data source over the given database and API. The same UserActionsLocalDataSource
     * instance goes both to the change-id provider and to the repository itself.
     */
    private fun repository(db: BeatDatabase, api: BeatApiService): BeatRatingRepository {
        val calls = CommonApiCallHandler(MoshiHolder(moshi))
        val changes = UserActionsLocalDataSource(db)
        return BeatRatingRepository(
            RatingLocalDataSource(db),
            RatingRemoteDataSource(api, calls, Preferences(), HeaderPaginationHandler.Factory()),
            ReleaseLocalDataSource(db, ReleasePersistHandler(db), ContentSettings(RuntimeEnvironment.getApplication())),
            BaseChangeIdProvider(UserActionsRemoteDataSource(calls, api), changes),
            changes,
            SizeB(2),
        )
    }

    @Test
    fun aRatingGivenOnOneDeviceIsReadAndChangedOnAnotherAndListedWithTheReleasesRatings() = runBlocking {
        val api = signedInApi()
        val phone = database()
        val tablet = database()

        assertEquals(Result.Success(Unit), repository(phone, api).rateRelease("u1", 4, "Fine", "r1"))
        assertEquals(Result.Success(Unit), repository(tablet, api).fetchUserReleaseRating("u1", "r1"))
        // Takes only the first emission. The !! fails the test if the tablet's database holds no
        // rating for r1 at that point.
        val fetched = repository(tablet, api).observeRelease("r1", user).first()!!
        assertEquals(4 to "Fine", fetched.value to fetched.note)

        assertEquals(Result.Success(Unit), repository(tablet, api).updateTrack(5, "u1", fetched.id, "Better"))
        val changedHere = repository(tablet, api).observeRelease("r1", user).first()!!
        val list = repository(phone, api)
        val page = list.fetchReleaseRatings("r1", 0, 50)
        // The databases are closed only after every value the assertions compare has been read.
        phone.close()
        tablet.close()

        assertEquals(5 to "Better", changedHere.value to changedHere.note)
        // For the single rating, the page is expected to report no further items and a
        // lastItemPosition of 0.
        assertEquals(Result.Success(PageMetadata(moreItemsAvailable = false, lastItemPosition = 0)), page)
        // The phone repository's cachedSource holds what fetchReleaseRatings loaded. It shows the
        // tablet's update under the id the tablet fetched earlier.
        assertEquals(listOf(Triple(fetched.id, 5, "Better")), list.cachedSource().value.map { Triple(it.id, it.value, it.note) })
    }
}
