/*
 * Starts a release through ReleasePlaybackActionHandler and reads back, from the fake engine,
 * which track it was handed and at what position in milliseconds. The release has two tracks from
 * the list repository stub, and the preview source builds a URL from the item id. Each test sets
 * the stored progress before it loads. The remaining collaborators are proxies that answer by
 * method name, and a few methods are given flows or values. The handler is built lazily, so the
 * Unconfined Main set in @Before is already in place when it is constructed.
 */
package app.playback

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.auth.OAuthCredential
import app.bridge.ResourceProviderWebHandler
import app.download3.DownloadStatusSource
import app.logging.Logger2
import app.logging.PlaybackCommand
import app.mapping2.ResultMapper
import app.model.PlaybackResource
import app.model.SignedStream
import app.model.Track
import app.network.MeteredNetworkChecker
import app.player2.ItemType
import app.progress4.RemoteApi
import app.release.ReleaseApi
import app.session2.QuerySource
import app.session2.UserIdFlow
import app.session2.UserIdFlowFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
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
import playback2.LatestPlaybackProgressBundle
import playback2.PlaybackSource
import playback2.PlaybackStateHolder
import playback2.PlayerViewState
import playback2.ReleasePlaybackItem
import playback2.SeriesRepository
import player.progress.FakePlayerEngine
import repository.ListingRepository
import result.Result
import java.lang.reflect.Proxy
import java.time.OffsetDateTime

/** Where the release handler starts a release: the track and the position in it the engine is handed. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReleasePlaybackActionHandlerTest {


    /** An interface whose calls answer by name from [answers], null otherwise. */
    private inline fun <reified T> answering(vararg answers: Pair<String, Any?>): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answers.toMap()[method.name] } as T

    /**
     * Track lengths in seconds, as the tests read them: t1 covers 0 to 30 of the release and t2
     * the 45 seconds after, 75 in all.
     */
    private val tracks = listOf(Track("t1", 30, "One"), Track("t2", 45, "Two"))
    /**
     * Both progress lookups below answer with this value, which each test sets before loading.
     */
    private var storedProgress: LatestPlaybackProgressBundle? = null
    /**
     * Records, in order, each item and start position the handler asks it to play.
     */
    private val engine = FakePlayerEngine()

    private val progressSource = object : RemoteApi {
        override suspend fun fetchDetails(mediaId: String?) = storedProgress
        override suspend fun isAvailable(userId: String?): Result<Boolean> = Result.Success(false)
        override suspend fun saveItems(userId: String?, trackIds: List<String>): Result<*> = Result.Success(Unit)
        override suspend fun updateItem(userId: String, itemId: String): Result<*> = Result.Success(Unit)
        override suspend fun patchItem(userId: String, releaseId: String): Result<*> = Result.Success(true)
        override suspend fun fetchProgress(userId: String?, releaseId: String) = storedProgress
    }

    private val handler by lazy {
        val application = ApplicationProvider.getApplicationContext<Application>()
        // A query source fixed at false, handed out by the listing repository proxy under
        // quaternaryQuery.
        val wifiOnly = object : QuerySource<Boolean> {
            override val flow: Flow<Boolean> = flowOf(false)
            override suspend fun set(value: Boolean) = Unit
        }
        ReleasePlaybackActionHandler(
            application,
            engine,
            PlaybackStateListener { },
            object : PlayerViewState {
                override val uiState = MutableStateFlow<PlaybackStateHolder?>(null)
                override val events = MutableStateFlow<ActivePlaybackProgress?>(null)
            },
            object : SeriesRepository {
                override suspend fun fetchProfile(id: String): Result<SignedStream> = Result.Error("no preview")
                // Any item resolves to an online resource whose URL carries the item id.
                override suspend fun fetchSeries(seriesId: String, itemId: String, playbackSource: PlaybackSource?) =
                    Result.Success(PlaybackResource(Uri.parse("https://example.org/$itemId.mp3"), ItemType.ONLINE, null))
            },
            answering<ResultMapper>(),
            object : ListRepository {
                override fun observeReleases(userIdFlow: UserIdFlow): Flow<Float> = flowOf(1f)
                override fun observeCount(): Flow<Int> = flowOf(15)
                override suspend fun updateProgress(id: String?, playbackSpeed: Float) = Unit
                override suspend fun setPlaybackSpeed(index: Int) = Unit
                override suspend fun fetchReleases(id: String?): Result<List<Track>> = Result.Success(tracks)
            },
            answering<ReleaseApi>("observeMetadata" to flowOf(null)),
            UserIdFlowFactory(flowOf(OAuthCredential("token", null, OffsetDateTime.now(), "u1"))),
            progressSource,
            answering<Logger2>(),
            ResourceProviderWebHandler(answering<ListingRepository>("quaternaryQuery" to wifiOnly)),
            MeteredNetworkChecker(application),
            answering<DownloadStatusSource>("observeReleaseDownload" to flowOf(null)),
        )
    }

    @Before
    fun mainRunsInPlace() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun resetMain() = Dispatchers.resetMain()

    @Test
    fun anOffsetOnATrackBoundaryStaysInTheEarlierTrackAndOneSecondMoreStartsTheNext() = runBlocking {
        // An offset of 30 s equals t1's length, so it stays in t1 at 30000 ms. An offset of 31 s
        // is 31 − 30 = 1 s into t2, so 1000 ms.
        handler.loadPlaylist("r1", true, PlaybackCommand.PLAYER_SCREEN, 30, null)
        handler.loadPlaylist("r1", true, PlaybackCommand.PLAYER_SCREEN, 31, null)
        // 76 s is past the 75 s the two tracks cover, so this load returns an error.
        val pastTheEnd = handler.loadPlaylist("r1", true, PlaybackCommand.PLAYER_SCREEN, 76, null)

        // Only two plays are recorded: the third load never hands the engine an item.
        assertEquals(listOf("t1@30000", "t2@1000"), engine.played.map { (item, position) -> "${(item.tag as ReleasePlaybackItem).trackId}@$position" })
        assertEquals(true, pastTheEnd is Result.Error)
    }

    @Test
    fun theStoredProgressIsResumedUnlessTheReleaseIsFinishedThenItStartsOver() = runBlocking {
        // Saved at 10 s into t2, so the load resumes t2 at 10000 ms.
        storedProgress = LatestPlaybackProgressBundle("r1", "t2", 10, null)
        handler.loadPlaylist("r1", true, PlaybackCommand.PLAYER_SCREEN, null, null)
        // 45 s is t2's whole length, so the last track is done and this load starts over at t1, 0
        // ms.
        storedProgress = LatestPlaybackProgressBundle("r1", "t2", 45, null)
        handler.loadPlaylist("r1", true, PlaybackCommand.PLAYER_SCREEN, null, null)

        assertEquals(listOf("t2@10000", "t1@0"), engine.played.map { (item, position) -> "${(item.tag as ReleasePlaybackItem).trackId}@$position" })
    }
}
