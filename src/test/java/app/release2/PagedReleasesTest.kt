package app.release2

import android.app.Application
import androidx.room.Room
import api2.CommonApiCallHandler
import api2.MoshiHolder
import app.content2.ImagePresets
import app.content2.WidthFilter
import app.release.PaginatedReleasesInteractor
import app.session2.UserIdFlowFactory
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
import result.Result
import testing.StubServerTest

/** A "see all" list pages its releases from the stand-in server: each page adds to what the list shows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PagedReleasesTest : StubServerTest() {

    @Test
    fun theNextPageStartsAfterTheLastReleaseShownAndAddsItsReleases() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(app, BeatDatabase::class.java).allowMainThreadQueries().build()
        val repository = ReleaseRepositoryImpl(db, signedInApi(), CommonApiCallHandler(MoshiHolder(moshi)), ImagePresets(app, WidthFilter()))
        val list = PaginatedReleasesInteractor(repository, UserIdFlowFactory(flowOf(null)))

        // Two at a time of the four releases an empty query finds; as the list does, the next page
        // is asked from the position after the last release shown.
        val first = list.fetchSearchReleasesPaginated("", 0, 2) as Result.Success
        val second = list.fetchSearchReleasesPaginated("", first.data.lastItemPosition!! + 1, 2) as Result.Success
        val shown = list.observeReleases().first()
        db.close()

        assertEquals(3, second.data.lastItemPosition)
        assertEquals(listOf("r1", "r2", "r3", "r4"), shown.map { it.release.id })
    }
}
