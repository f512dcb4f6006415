package app.banner

import android.app.Application
import androidx.room.Room
import api2.CommonApiCallHandler
import api2.MoshiHolder
import app.content2.ImagePresets
import app.content2.WidthFilter
import app.data.NorleRelEntity
import app.model.EntityType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
 * Opening a banner group: the group is fetched and stored with its banners, and the screen's flow
 * reads it back in the banners' order, against the stand-in server (stubs/server).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BeatNorleRelRepositoryTest : StubServerTest() {
    private lateinit var db: BeatDatabase

    @Before
    fun openDatabase() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), BeatDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun closeDatabase() = db.close()

    private fun repository(local: NorleRelLocalDataSource): BeatNorleRelRepository = run {
        val app = RuntimeEnvironment.getApplication()
        BeatNorleRelRepository(
            local,
            NorleRelRemoteDataSource(
                signedInApi(),
                CommonApiCallHandler(MoshiHolder(moshi)),
                ImagePresets(app, WidthFilter()),
            ),
        )
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun aFetchedGroupIsReadBackWithItsBannersInOrder() = runBlocking {
        val local = NorleRelLocalDataSource(db)
        val fetched = repository(local).fetchNorleRel("b2")

        val group = withTimeout(10_000) {
            (local.norleRelDao.observeNorleRel("b2") as Flow<NorleRelEntity?>)
                .transformLatest(LoadNorleRelFlatMap(true, local, "b2"))
                .first { it != null && it.banners.isNotEmpty() }
        }

        assertTrue(fetched.toString(), fetched is Result.Success)
        assertEquals("Collections", group!!.norleRel.name)
        assertEquals(listOf("bn3", "bn4", "bn5"), group.banners.map { it.id })
        assertEquals(listOf(EntityType.RELEASE_GROUP, EntityType.SERIES, EntityType.BANNER_GROUP), group.banners.map { it.entityType })
    }
}
