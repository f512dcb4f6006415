/*
 * Runs ReleasePurchaseInteractor against the real release repository and remote source, over an
 * in-memory database. It talks to the server that StubServerTest sets up through signedInApi and
 * moshi. Credit refreshes and event logging go through reflective proxies. The balance proxy
 * records every fetchUserCredits argument and answers success, and every logger call returns null.
 * Buying r1 must fail with ForbiddenError, leave the purchased count at zero and trigger no credit
 * refresh.
 */
package app.release

import android.app.Application
import androidx.room.Room
import api2.CommonApiCallHandler
import api2.HeaderPaginationHandler
import api2.PaginatedCollectionFetcher
import api2.MoshiHolder
import app.auth.OAuthCredential
import app.balance.BalanceRepository
import app.content2.ImagePresets
import app.content2.WidthFilter
import app.logging.Logger2
import app.release2.ReleaseRepositoryImpl
import app.series2.SeriesRemoteDataSource
import app.session2.UserIdFlowFactory
import errors.ForbiddenError
import java.lang.reflect.Proxy
import java.time.OffsetDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import no.rensavo.data.common.db.BeatDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import preferences.Preferences
import release2.ReleaseRemoteDataSource
import result.Result
import testing.StubServerTest

/** Buying a release with credits: the backend charges them, and only a charge it accepts is kept. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReleasePurchaseTest : StubServerTest() {

    @Test
    fun aRefusedChargeIsAnInsufficientFundsErrorAndRecordsNothing() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(app, BeatDatabase::class.java).allowMainThreadQueries().build()
        // The API, the Moshi-backed call handler and the image presets are shared by the remote
        // source, the series source and the repository below.
        val (api, calls, presets) = Triple(signedInApi(), CommonApiCallHandler(MoshiHolder(moshi)), ImagePresets(app, WidthFilter()))
        // The charge goes through the release's remote source, as the app builds it.
        val remote = ReleaseRemoteDataSource(
            api, calls, presets, Preferences(), HeaderPaginationHandler.Factory(),
            PaginatedCollectionFetcher(calls, Preferences()), Dispatchers.IO, SeriesRemoteDataSource(api, calls, presets),
        )
        val releases = ReleaseRepositoryImpl(db, api, calls, presets, releaseRemote = remote)
        val creditFetches = mutableListOf<Any?>()
        // Records credit refreshes; the purchase may ask for one only after a charge succeeded.
        val credits = Proxy.newProxyInstance(BalanceRepository::class.java.classLoader, arrayOf(BalanceRepository::class.java)) { _, method, args ->
            if (method.name == "fetchUserCredits") creditFetches += args[0]
            // Every proxied call, fetchUserCredits included, answers Result.Success(Unit).
            Result.Success(Unit)
        } as BalanceRepository
        val events = Proxy.newProxyInstance(Logger2::class.java.classLoader, arrayOf(Logger2::class.java)) { _, _, _ -> null } as Logger2
        // The credential's user id u1 is the same user whose purchased count is read below.
        val user = UserIdFlowFactory(flowOf(OAuthCredential("token", null, OffsetDateTime.now(), "u1")))

        // The stand-in's reader has no credits, so the 5-credit release r1 is refused.
        val result = ReleasePurchaseInteractor(releases, credits, events, user).purchaseRelease("r1")
        // The count is read after the purchase returns, so a refused charge must not have stored
        // any purchase for u1.
        val purchased = releases.observePurchasedCount(flowOf("u1")).first()
        db.close()

        assertTrue((result as Result.Error).error is ForbiddenError)
        assertEquals(0, purchased)
        assertEquals(emptyList<Any?>(), creditFetches)
    }
}
