package no.rensavo.data.common.analytics

import app.data.Profile
import app.user.profile.ProfileLocalDataSource
import android.app.Application
import app.release.ReleaseRepository
import app.mapping.ContentMappers
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.squareup.moshi.Moshi
import f.i
import f.l
import f.o
import f.x
import app.instance.ReaderUtils
import app.series2.SeriesRepository
import app.session2.UserIdFlowFactory
import java.math.BigDecimal
import app.logging.EventTracker
import app.logging.PlaybackTrigger
import app.logging.Screen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.model.Category
import app.model.Link
import app.model.NotificationTarget
import app.model.Release
import app.model.Series
import app.model.inactivePlaybackStatuses
import rg.y0_2
import app.playback.PlaybackRepository
import playback2.PlaybackStateHolder

/**
 * EventTracker backed by Amplitude. Each call builds an Event, serializes it with Moshi, and logs
 * it on a background scope.
 */
class BeatEventTracker(
    private val moshi: Moshi,
    private val sessionStore: ReleaseRepository,
    private val catalogue: PlaybackRepository,
    private val playbackStateDispatcher: PlaybackStateHolder,
    private val purchaseSource: SeriesRepository,
    private val userProvider: UserIdFlowFactory,
    private val appConfig: ProfileLocalDataSource,
) : EventTracker {

    private lateinit var client: AmplitudeClient

    private val scope = CoroutineScope(y0_2.c)

    /**
     * Calls made before init are dropped with only a debug log, not queued. Anything logged during
     * startup before init is lost.
     */
    private fun runWhenInitialised(block: () -> Unit) =
        when {
            ::client.isInitialized -> block()
            else -> ReaderUtils.logDebug(this) { "Skipping log event: EventTracker is not initialised" }
        }

    /**
     * The release is fetched, then its series, and then the event is built inside the coroutine.
     * So the block can call suspending helpers such as userValue. The caller returns before any of
     * this runs.
     */
    private fun runTracked(releaseId: String, block: suspend (Release, Series?) -> Event) =
        runWhenInitialised {
            scope.launch {
                val release = sessionStore.getRelease(releaseId)
                dispatchEvent(block(release, loadSeries(release)))
            }
        }

    /**
     * Each event is serialized and logged in its own coroutine, and nothing here waits for one
     * event before starting the next. Callers must not rely on events arriving in call order.
     */
    private fun dispatchEvent(event: Event) {
        scope.launch {
            // The adapter is for the base Event type, so the JSON properties come from the Moshi
            // adapter registered for Event. The event name comes from event.name, not from the
            // JSON.
            val properties = JSONObject(moshi.adapter(Event::class.java).toJson(event))
            client.logEvent(event.name, properties)
        }
    }

    // Returns null while playback is in one of the inactive states.
    private suspend fun activeReleaseId(): String? {
        val state = playbackStateDispatcher.state().l()
        // The state is checked first, so when playback is inactive the current release id is never
        // read.
        if (state.status in inactivePlaybackStatuses) {
            return null
        }
        return playbackStateDispatcher.currentReleaseId().l()
    }

    private suspend fun awaitReleaseId(): String? =
        playbackStateDispatcher.state().x { activeReleaseId() }.o()

    /**
     * A profile whose id equals its ownerId is reported as "owner" whatever its type. Every other
     * profile reports its own type unchanged.
     */
    private fun profileType(profile: Profile): String =
        if (profile.id == profile.ownerId) "owner" else profile.type

    /**
     * Returns null both when the attributes map is null and when it has no "isbn" key.
     */
    private fun isbn(attributes: Map<String, String>?): String? = attributes?.get("isbn")

    /**
     * Goes through toString so the number keeps its printed decimal form. For example, a Double
     * 0.1 becomes exactly 0.1 instead of a long binary expansion. If the text is not a valid
     * decimal numeral, the BigDecimal constructor throws NumberFormatException.
     */
    private suspend fun userValue(): BigDecimal {
        val value = catalogue.valueFor(userProvider.create()).l()
        return BigDecimal(value.toString())
    }

    /**
     * A release with no series returns null without querying purchaseSource.
     */
    private suspend fun loadSeries(release: Release): Series? {
        val seriesId = release.series?.id ?: return null
        return purchaseSource.series(seriesId).o()
    }

    /**
     * A null list gives null, but an empty list gives "". Names ["A", "B"] give "A,B". A name that
     * contains a comma cannot be told apart after joining.
     */
    private fun joinCategories(categories: List<Category>?): String? =
        categories?.joinToString(",") { it.name }

    /**
     * Only sends a Session.Clear event. The Amplitude user id set by the collector in init is left
     * as it is.
     */
    override fun clear() {
        runWhenInitialised {
            dispatchEvent(Event.Session.Clear)
        }
    }

    override fun logPlay(releaseId: String, playbackTrigger: PlaybackTrigger?) {
        // When playbackTrigger is null, the event's trigger value is null.
        runTracked(releaseId) { release, series ->
            Event.Play(
                release.primaryContributor()?.id,
                release.primaryContributor()?.name,
                release.secondaryContributor()?.id,
                release.secondaryContributor()?.name,
                releaseId,
                release.product.title,
                series?.id,
                series?.name,
                userValue(),
                playbackTrigger?.value,
                isbn(release.attributes),
                joinCategories(release.categories),
            )
        }
    }

    override fun logLeaveRating(rating: Int, comment: String?, releaseId: String) {
        runTracked(releaseId) { release, series ->
            Event.LeaveRating(
                rating,
                comment,
                release.primaryContributor()?.id,
                release.primaryContributor()?.name,
                release.secondaryContributor()?.id,
                release.secondaryContributor()?.name,
                releaseId,
                release.product.title,
                series?.id,
                series?.name,
                isbn(release.attributes),
                joinCategories(release.categories),
            )
        }
    }

    override fun setUserId(userId: String) {
        runWhenInitialised {
            scope.launch {
                // If no profile exists for this id, no event is sent.
                val profile = appConfig.getProfile(userId) ?: return@launch
                dispatchEvent(Event.SelectProfile(profileType(profile)))
            }
        }
    }

    override fun setAttribute(propertyName: String, propertyValue: NotificationTarget) {
        runWhenInitialised {
            val serialized = ContentMappers.Notification.targetName(propertyValue)
            dispatchEvent(Event.OpenPushNotification(propertyName, serialized))
        }
    }

    override fun logError(errorMessage: String, place: String, banner: Link) {
        runWhenInitialised {
            dispatchEvent(Event.OpenBanner(
                errorMessage,
                place,
                banner.value,
                banner.type.name.lowercase(),
            ))
        }
    }

    /**
     * The flag is reported as "child" or "standard" in a CreateProfile event.
     */
    override fun setEnabled(isChildMode: Boolean) {
        runWhenInitialised {
            dispatchEvent(Event.CreateProfile(when (isChildMode) {
                    true -> "child"
                    false -> "standard"
                }))
        }
    }

    override fun setSampleRate(percent: Float) {
        runWhenInitialised {
            scope.launch {
                // Waits for the release id before dispatching. The event still goes out with a
                // null id when playback is inactive.
                dispatchEvent(Event.SampleRate(percent, awaitReleaseId()))
            }
        }
    }

    override fun logAddToFavorites(releaseId: String) {
        runTracked(releaseId) { release, series ->
            Event.AddToFavorites(
                release.primaryContributor()?.id,
                release.primaryContributor()?.name,
                release.secondaryContributor()?.id,
                release.secondaryContributor()?.name,
                releaseId,
                release.product.title,
                series?.id,
                series?.name,
                isbn(release.attributes),
                joinCategories(release.categories),
            )
        }
    }

    /**
     * Unlike the other release events, this one carries only the index, id, title and series name.
     */
    override fun setCustomDimension(index: Int, releaseId: String) {
        runTracked(releaseId) { release, series ->
            Event.CustomDimension(index, releaseId, release.product.title, series?.name)
        }
    }

    override fun logStartBook(releaseId: String) {
        runTracked(releaseId) { release, series ->
            Event.StartBook(
                release.primaryContributor()?.id,
                release.primaryContributor()?.name,
                release.secondaryContributor()?.id,
                release.secondaryContributor()?.name,
                releaseId,
                release.product.title,
                series?.id,
                series?.name,
                userValue(),
                isbn(release.attributes),
                joinCategories(release.categories),
            )
        }
    }

    override fun logDownload(releaseId: String) {
        runTracked(releaseId) { release, series ->
            Event.Download(
                release.primaryContributor()?.id,
                release.primaryContributor()?.name,
                release.secondaryContributor()?.id,
                release.secondaryContributor()?.name,
                releaseId,
                release.product.title,
                series?.id,
                series?.name,
                isbn(release.attributes),
                joinCategories(release.categories),
            )
        }
    }

    override fun logShareRelease(releaseId: String, shareTarget: String) {
        runTracked(releaseId) { release, series ->
            Event.ShareRelease(
                release.primaryContributor()?.id,
                release.primaryContributor()?.name,
                release.secondaryContributor()?.id,
                release.secondaryContributor()?.name,
                releaseId,
                release.product.title,
                series?.id,
                series?.name,
                isbn(release.attributes),
                joinCategories(release.categories),
                shareTarget,
            )
        }
    }

    override fun setListener(screen: Screen) {
        runWhenInitialised {
            dispatchEvent(Event.OpenTab(screen.name))
        }
    }

    override fun setLogLevel(level: Int) {
        runWhenInitialised {
            scope.launch {
                // Applied asynchronously on the scope, so log calls made right after this may
                // still use the old level.
                client.setLogLevel(level)
            }
        }
    }

    override fun flush() {
        runWhenInitialised {
            scope.launch {
                // Upload is requested asynchronously, after events already queued on the scope.
                // Nothing here waits for those events to be logged first.
                client.uploadEvents()
            }
        }
    }

    override fun logAddBookmark(releaseId: String) {
        runTracked(releaseId) { release, series ->
            Event.AddBookmark(
                release.primaryContributor()?.id,
                release.primaryContributor()?.name,
                release.secondaryContributor()?.id,
                release.secondaryContributor()?.name,
                releaseId,
                release.product.title,
                series?.id,
                series?.name,
                isbn(release.attributes),
                joinCategories(release.categories),
            )
        }
    }

    override fun logAddToWishlist(releaseId: String) {
        runTracked(releaseId) { release, series ->
            Event.AddToWishlist(
                release.primaryContributor()?.id,
                release.primaryContributor()?.name,
                release.secondaryContributor()?.id,
                release.secondaryContributor()?.name,
                releaseId,
                release.product.title,
                series?.id,
                series?.name,
                isbn(release.attributes),
                joinCategories(release.categories),
            )
        }
    }

    override fun logAddToBookshelf(releaseId: String) {
        runTracked(releaseId) { release, series ->
            Event.AddToBookshelf(
                release.primaryContributor()?.id,
                release.primaryContributor()?.name,
                release.secondaryContributor()?.id,
                release.secondaryContributor()?.name,
                releaseId,
                release.product.title,
                series?.id,
                series?.name,
                isbn(release.attributes),
                joinCategories(release.categories),
            )
        }
    }

    override fun logFinish(releaseId: String) {
        runTracked(releaseId) { release, series ->
            Event.Finish(
                release.primaryContributor()?.id,
                release.primaryContributor()?.name,
                release.secondaryContributor()?.id,
                release.secondaryContributor()?.name,
                releaseId,
                release.product.title,
                series?.id,
                series?.name,
                userValue(),
                isbn(release.attributes),
                joinCategories(release.categories),
            )
        }
    }

    override fun logPurchaseBook(releaseId: String) {
        runTracked(releaseId) { release, series ->
            Event.PurchaseBook(
                release.primaryContributor()?.id,
                release.primaryContributor()?.name,
                release.secondaryContributor()?.id,
                release.secondaryContributor()?.name,
                releaseId,
                release.product.title,
                series?.id,
                series?.name,
                isbn(release.attributes),
                joinCategories(release.categories),
            )
        }
    }

    override fun logSearch(query: String) {
        runWhenInitialised {
            dispatchEvent(Event.Search(query))
        }
    }

    override fun logSignUp(userId: String) {
        runWhenInitialised {
            scope.launch {
                val profile = appConfig.getProfile(userId) ?: return@launch
                dispatchEvent(Event.SignUp(profileType(profile)))
            }
        }
    }

    override fun init(app: Application, uuid: String?) {
        ReaderUtils.logDebug(this) { "Initializing EventTracker" }

        // Amplitude.getInstance() returns the library's shared default instance. Calling init
        // again reassigns client and starts another user-id collector.
        client = Amplitude.getInstance()
            .initialize(app, uuid)
            .enableForegroundTracking(app)

        // Every emitted user id is pushed to the client for as long as the scope lives. Nothing
        // shown cancels this scope.
        scope.launch {
            userProvider.create().i().collect { userId ->
                client.setUserId(userId)
            }
        }
    }

    override fun logPlaySample(releaseId: String, playbackTrigger: PlaybackTrigger) {
        runTracked(releaseId) { release, series ->
            Event.PlaySample(
                release.primaryContributor()?.id,
                release.primaryContributor()?.name,
                release.secondaryContributor()?.id,
                release.secondaryContributor()?.name,
                releaseId,
                release.product.title,
                series?.id,
                series?.name,
                userValue(),
                playbackTrigger.value,
                isbn(release.attributes),
                joinCategories(release.categories),
            )
        }
    }

    override fun logSignIn(userId: String) {
        runWhenInitialised {
            scope.launch {
                val profile = appConfig.getProfile(userId) ?: return@launch
                dispatchEvent(Event.SignIn(profileType(profile)))
            }
        }
    }
}
