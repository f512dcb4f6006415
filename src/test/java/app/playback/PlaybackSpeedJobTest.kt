/*
 * Builds a PlaybackController around a fake engine and checks which speeds reach that engine when
 * the stored speed flow repeats a value. The list repository stub emits 1.25 twice, and the test
 * expects the engine to record 1.25 once. Before each test, Main is swapped for Unconfined, and it
 * is restored after. Work the controller starts on Main therefore runs on the test thread, so the
 * assertion can follow the constructor directly. Collaborators this path does not use are proxies
 * that answer null.
 */
package app.playback

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth.OAuthCredential
import app.bridge.ResourceProviderWebHandler
import app.model.Track
import app.network.MeteredNetworkChecker
import app.player.PlayerEngineProxy
import app.progress4.RemoteApi
import app.release.ReleaseApi
import app.session2.UserIdFlow
import bookmark.BookmarkRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import playback2.ActivePlaybackProgress
import playback2.PlaybackStateHolder
import playback2.PlayerViewState
import player.progress.FakePlayerEngine
import repository.ListingRepository
import result.Result
import java.lang.reflect.Proxy
import java.time.OffsetDateTime

/** A speed the store gives again is not applied to the player again. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaybackSpeedJobTest {


    /**
     * Each call on the returned proxy answers null, so a method with a primitive return type would
     * throw on that null.
     */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Before
    fun mainRunsInPlace() = Dispatchers.setMain(Dispatchers.Unconfined)

    /**
     * Restores the real Main dispatcher so the Unconfined override does not carry into other test
     * classes.
     */
    @After
    fun resetMain() = Dispatchers.resetMain()

    @Test
    fun aRepeatedSpeedIsAppliedOnce() {
        val engine = FakePlayerEngine()
        val viewState = object : PlayerViewState {
            override val uiState = MutableStateFlow<PlaybackStateHolder?>(null)
            override val events = MutableStateFlow<ActivePlaybackProgress?>(null)
        }
        PlaybackController(
            ApplicationProvider.getApplicationContext(),
            engine,
            object : ListRepository {
                // The repeated value is the case under test: two equal emissions in a row.
                override fun observeReleases(userIdFlow: UserIdFlow): Flow<Float> = flowOf(1.25f, 1.25f)
                override fun observeCount(): Flow<Int> = flowOf(15)
                override suspend fun updateProgress(id: String?, playbackSpeed: Float) = Unit
                override suspend fun setPlaybackSpeed(index: Int) = Unit
                override suspend fun fetchReleases(id: String?): Result<List<Track>> = Result.Success(emptyList())
            },
            Dispatchers.Unconfined,
            PlaybackActionCoordinator(
                PlayerEngineProxy(),
                viewState,
                ResourceProviderWebHandler(unused<ListingRepository>()),
                MeteredNetworkChecker(ApplicationProvider.getApplicationContext()),
                emptyMap(),
            ),
            viewState,
            unused<ReleaseApi>(),
            UserIdFlow(flowOf(OAuthCredential("token", null, OffsetDateTime.now(), "user"))),
            unused<RemoteApi>(),
            unused<BookmarkRepository>(),
        )

        // One entry, not two: the second 1.25 never reaches the engine.
        assertEquals(listOf(1.25f), engine.speeds)
    }
}
