/*
 * Builds ReleaseRepositoryImpl over an in-memory BeatDatabase and a Retrofit service aimed at
 * localhost. It fills the borrowed releases table directly, then reads observeBorrowedCount for
 * one user and for a null user. Only the first value of each flow is taken.
 */
package app.release2

import android.app.Application
import androidx.room.Room
import api2.BeatApiService
import api2.CommonApiCallHandler
import api2.MoshiHolder
import app.content2.ImagePresets
import app.content2.WidthFilter
import app.data.BorrowedReleaseEntity
import com.squareup.moshi.Moshi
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
import retrofit2.Retrofit

/** The My Books section counts: the stored releases of each collection, per user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReleaseCountsTest {

    @Test
    fun borrowedCountIsTheUsersBorrowedReleasesAndZeroForAGuest() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(app, BeatDatabase::class.java).allowMainThreadQueries().build()
        // A Retrofit service with no converters; the counts here come from rows inserted straight
        // into the database.
        val api = Retrofit.Builder().baseUrl("http://localhost/").build().create(BeatApiService::class.java)
        val repository = ReleaseRepositoryImpl(db, api, CommonApiCallHandler(MoshiHolder(Moshi.Builder().build())), ImagePresets(app, WidthFilter()))
        // u1 has r1 and r2 with the flag true and r3 with it false, and u2 has r1.
        db.syncApi().insertBorrowedReleases(
            listOf(
                BorrowedReleaseEntity("r1", "u1", true),
                BorrowedReleaseEntity("r2", "u1", true),
                BorrowedReleaseEntity("r3", "u1", false),
                BorrowedReleaseEntity("r1", "u2", true),
            ),
        )

        val ofUser = repository.observeBorrowedCount(flowOf("u1")).first()
        val ofGuest = repository.observeBorrowedCount(flowOf(null)).first()
        db.close()

        // The count for u1 is 2: r3, with its flag false, is left out, and so is u2's row for r1.
        assertEquals(2, ofUser)
        // A null user id counts 0, not every user's rows.
        assertEquals(0, ofGuest)
    }
}
