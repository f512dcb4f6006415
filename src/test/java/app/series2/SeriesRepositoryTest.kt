package app.series2

import android.app.Application
import androidx.room.Room
import api2.CommonApiCallHandler
import api2.MoshiHolder
import app.content2.ImagePresets
import app.content2.WidthFilter
import app.data.SeriesEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import no.rensavo.data.common.db.BeatDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import result.Result
import testing.StubServerTest

/** A series through SeriesRepository, against the stand-in server (stubs/server). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SeriesRepositoryTest : StubServerTest() {

    @Test
    @Suppress("UNCHECKED_CAST")
    fun aFetchedSeriesIsStoredAndShownWithItsImages() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(app, BeatDatabase::class.java).allowMainThreadQueries().build()
        val repository = SeriesRepository(
            SeriesLocalDataSource(db),
            SeriesRemoteDataSource(signedInApi(), CommonApiCallHandler(MoshiHolder(moshi)), ImagePresets(app, WidthFilter())),
        )

        assertEquals(Result.Success(Unit), repository.fetchSeries("s1"))
        val stored = (db.seriesDao().findSeriesById("s1") as Flow<SeriesEntity?>).first()
        val series = repository.seriesDetails(stored, "s1").first()!!
        val unknown = repository.fetchSeries("no-such-series")
        db.close()

        assertEquals("Harbour Tales" to "Mysteries from a small harbour town.", series.name to series.description)
        assertTrue(series.image.toString(), series.image.orEmpty().isNotEmpty() && series.image!!.values.all { it.endsWith("images/series/s1.png") })
        assertTrue(unknown is Result.Error)
    }
}
