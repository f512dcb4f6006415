/*
 * Turns app actions into analytics events and sends them through an Amplitude client on a
 * background coroutine scope. Nearly every method wraps its work in runWhenInitialised, so
 * initialize must run first: calls made earlier are dropped with a debug log, not queued.
 * Release-based calls look up the stored release bundle for the signed-in user and its series,
 * build an Event from contributors, title, series, ISBN and categories, and pass it to
 * dispatchEvent. dispatchEvent hands the event to LogEventContinuation in a fresh coroutine.
 * Profile, search, tab, banner and notification calls build or launch their events directly, and
 * the shared scope's supervisor job keeps one failed task from cancelling the rest.
 */
package no.rensavo.data.common.analytics

import app.data.SeriesEntity
import app.data.UserProfileEntity
import app.user.profile.ProfileLocalDataSource
import app.mapping.ContentMappers
import android.app.Application
import app.release2.ReleaseRepositoryImpl
import app.analytics2.GenreChainFormatter
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import app.instance.ReaderUtils
import app.series2.SeriesRepository
import app.session2.UserIdFlowFactory
import java.math.BigDecimal
import app.logging.Logger2
import app.logging.PlaybackCommand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.analytics2.LogEventContinuation
import app.model.Link
import app.release.ReleaseSelectionCriteria
import app.model.EntityType
import app.model.ReleaseBundle
import app.model.Series
import app.model.PlaybackStateSets
import app.session2.LegacyAuthMigrationAgent
import kotlinx.coroutines.Dispatchers
import app.playback.PlaybackRepository
import playback2.PlayerViewState

/**
 * The app's event logger ([Logger2]) backed by Amplitude. The logger's members record: setUserName
 * a bookmark, setScreen a favourite, setEnvironment a wishlist entry, setLanguage a bookshelf entry,
 * setCampaign a started book, setSource a download, setReferrer a finished book, setRegion a
 * purchase, setUserProperty a share, logScreen a search, logMessage a rating, logEvent a play,
 * logTimedEvent a sample play, setSampleRate a speed change, setCustomDimension a release opened
 * from the end-of-release screen, setEnabled/setUserId/setCountry/setAppVersion a created, deleted,
 * changed and updated profile, clear a suppressed profile selector.
 * Each call builds an Event, serializes it with Moshi, and logs
 * it on a background scope.
 */
class BeatEventTracker(
    internal val moshi: Moshi,
    internal val sessionStore: ReleaseRepositoryImpl,
    private val catalogue: PlaybackRepository,
    private val playbackStateDispatcher: PlayerViewState,
    private val purchaseSource: SeriesRepository,
    internal val userProvider: UserIdFlowFactory,
    internal val appConfig: ProfileLocalDataSource,
) : Logger2 {

    /**
     * Assigned only in initialize. runWhenInitialised checks ::client.isInitialized, so the
     * wrapped methods never read it before then.
     */
    internal lateinit var client: AmplitudeClient

    /**
     * SupervisorJob lets a failing child fail alone without cancelling its siblings or the scope.
     * Dispatchers.IO carries the database and flow reads. The handler receives any uncaught
     * exception from a launched coroutine and logs only its message at debug level, so that event
     * is simply lost.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            ReaderUtils.logDebug(this@BeatEventTracker) { "Tracking task failed: ${throwable.message}" }
        }
    )

    /**
     * When the client is not yet set, the block is not run and nothing is kept for later; only a
     * debug line records the skip.
     */
    private fun runWhenInitialised(block: () -> Unit) =
        when {
            ::client.isInitialized -> block()
            else -> ReaderUtils.logDebug(this) { "Skipping log event: EventTracker is not initialised" }
        }

    /**
     * Returns at once; the lookup, series load, event building (which may suspend, e.g. in
     * userValue) and dispatch all happen in a coroutine on scope.
     */
    private fun runTracked(releaseId: String, block: suspend (ReleaseBundle, Series?) -> Event) =
        runWhenInitialised {
            scope.launch {
                // A release not stored for the current user ends the task silently, without a log
                // line, so no event is sent.
                val release = storedRelease(releaseId) ?: return@launch
                dispatchEvent(block(release, loadSeries(release)))
            }
        }

    /**
     * Launches again, so the caller never waits for serialization or logging. It does not check
     * the client itself; every call shown here comes from inside runWhenInitialised or runTracked.
     */
    internal fun dispatchEvent(event: Event) {
        scope.launch {
            // The properties come from the event's own Moshi adapter. The event name comes from
            // event.name, not from the JSON.
            LogEventContinuation(event, this@BeatEventTracker).run { invoke() }
        }
    }

    // Returns null while playback is in one of the inactive states.
    private suspend fun activeReleaseId(): String? {
        // first() takes the current or next emitted state. A null state means there is no release
        // to report.
        val state = playbackStateDispatcher.uiState.first() ?: return null
        // Any state listed in PlaybackStateSets.idleStates counts as inactive and gives null even
        // when an item is loaded.
        if (state.state in PlaybackStateSets.idleStates) {
            return null
        }
        // An active state with no item also gives null.
        return state.item?.itemId
    }

    /**
     * first() completes on the flow's first emission whatever activeReleaseId returns, so a null
     * result ends the call rather than waiting for a later playing state. activeReleaseId reads
     * uiState again instead of using the mapped value.
     */
    private suspend fun awaitReleaseId(): String? =
        playbackStateDispatcher.uiState.map { activeReleaseId() }.first()

    /** The stored bundle of the release playing now; null while playback is inactive. */
    internal suspend fun awaitFirstState(): ReleaseBundle? = awaitReleaseId()?.let { storedRelease(it) }

    /** The release as stored for the signed-in user, with its external ids (the ISBN); null when it is not stored. */
    private suspend fun storedRelease(releaseId: String): ReleaseBundle? = sessionStore.observeRelease(
        releaseId, userProvider.userIdFlow(), ReleaseSelectionCriteria(includeFeatures = true, includeExternalIds = true),
    ).first()

    /** The active track's latest playback progress; null when nothing has played. */
    internal fun syncPlaybackState(): playback2.ActivePlaybackProgress? = playbackStateDispatcher.events.value

    /**
     * A profile whose userId equals its masterUserId is reported as "owner". Any other profile is
     * reported with its stored profileType string unchanged.
     */
    internal fun profileType(profile: UserProfileEntity): String =
        if (profile.userId == profile.masterUserId) "owner" else profile.profileType

    /**
     * Both a null map and a map without the "isbn" key give null.
     */
    internal fun isbn(attributes: Map<String, String>?): String? = attributes?.get("isbn")

    /**
     * Takes the first value of observeReleases for the current user and parses its toString. For
     * example, "12.5" becomes BigDecimal 12.5. Text that is not a decimal number makes the
     * constructor throw NumberFormatException, which reaches the scope's handler, so the event
     * being built is dropped.
     */
    private suspend fun userValue(): BigDecimal {
        val value = catalogue.observeReleases(userProvider.create()).first()
        return BigDecimal(value.toString())
    }

    /**
     * A release without a series id gives null without touching the DAO.
     */
    internal suspend fun loadSeries(release: ReleaseBundle): Series? {
        val seriesId = release.series?.id ?: return null
        // Reads only the first value of the DAO flow. A missing row arrives as null and yields a
        // null Series; the fourth Series field is always null here.
        val entity = purchaseSource.localDataSource.seriesDao.findSeriesById(seriesId).first() as SeriesEntity?
        return entity?.let { Series(it.seriesId, it.name, it.description, null) }
    }

    /**
     * Each inner list becomes one string through GenreChainFormatter, and the results are joined
     * with commas. Two chains give "A,B", where A and B are the formatter outputs. A null list
     * gives null, and an empty list gives "".
     */
    internal fun joinCategories(categories: List<List<String>>?): String? =
        categories?.joinToString(",") { GenreChainFormatter(it) }

    /**
     * Only sends a suppress_profile_selector event. The Amplitude user id set by the collector in
     * init is left as it is.
     */
    override fun clear() {
        runWhenInitialised {
            dispatchEvent(Event.SuppressProfileSelector.Default)
        }
    }

    /**
     * A null playbackTrigger is sent as a null value. Play, StartBook, Finish and PlaySample
     * include userValue(); the other release events do not, so only these four depend on the
     * catalogue read succeeding.
     */
    override fun logEvent(releaseId: String, playbackTrigger: PlaybackCommand?) {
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

    /**
     * The rating is passed on as given, with no range check, and the comment may be null.
     */
    override fun logMessage(rating: Int, comment: String?, releaseId: String) {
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

    /**
     * The work is a suspending call on the tracker, so it gets its own coroutine on scope instead
     * of going through dispatchEvent.
     */
    override fun setUserId(userId: String) {
        runWhenInitialised {
            scope.launch {
                logDeleteProfileCoroutine(userId)
            }
        }
    }

    override fun setAttribute(propertyName: String?, propertyValue: EntityType?) {
        runWhenInitialised {
            // Both the property name and the mapped entity type may be null and are passed into
            // the event as they are.
            val serialized = ContentMappers.relationTypeMapper(propertyValue)
            dispatchEvent(Event.OpenPushNotification(propertyName, serialized))
        }
    }

    /**
     * The link's type name is lowercased with Kotlin's locale-independent lowercase(), so an enum
     * name such as ABC is sent as "abc" on every device locale.
     */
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

    override fun setEnabled(isChildMode: Boolean) {
        runWhenInitialised {
            // The boolean maps to exactly two values: true gives "child" and false gives
            // "standard".
            dispatchEvent(Event.CreateProfile(when (isChildMode) {
                    true -> "child"
                    false -> "standard"
                }))
        }
    }

    /**
     * The float is forwarded unchanged, with no range check.
     */
    override fun setSampleRate(percent: Float) {
        runWhenInitialised {
            scope.launch {
                // Waits for the playing release; nothing is logged while playback is inactive.
                logAdjustSpeedCoroutine(percent)
            }
        }
    }

    /**
     * The same fields as the other release events, with no user value.
     */
    override fun setScreen(releaseId: String) {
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
     * The release opened from the end-of-release screen, with its index in the recommendations.
     */
    override fun setCustomDimension(index: Int, releaseId: String) {
        // The index is sent as text: 0 becomes "0".
        runTracked(releaseId) { release, series ->
            Event.OpenReleaseFromEndOfReleaseScreen(
                release.primaryContributor()?.id,
                release.primaryContributor()?.name,
                release.secondaryContributor()?.id,
                release.secondaryContributor()?.name,
                releaseId,
                release.product.title,
                series?.id,
                series?.name,
                index.toString(),
                isbn(release.attributes),
                joinCategories(release.categories),
            )
        }
    }

    /**
     * Includes userValue(), so a failed catalogue read drops this event.
     */
    override fun setCampaign(releaseId: String) {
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

    /**
     * The same fields as the bookmark and wishlist events.
     */
    override fun setSource(releaseId: String) {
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

    /**
     * The share target goes last, after the categories, unlike the other release events.
     */
    override fun setUserProperty(releaseId: String, shareTarget: String) {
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

    // The auth migration agent handed in as a listener carries nothing to record.
    override fun setListener(controller: LegacyAuthMigrationAgent) = Unit

    /**
     * Not part of Logger2, so callers reach it only through this class's type. It still requires
     * initialisation.
     */
    fun logOpenTab(screen: String) {
        runWhenInitialised {
            dispatchEvent(Event.OpenTab(screen))
        }
    }

    /**
     * Runs on scope, so the level change may apply after events already queued by other
     * coroutines.
     */
    override fun setLogLevel(level: Int) {
        runWhenInitialised {
            scope.launch {
                client.setLogLevel(level)
            }
        }
    }

    /**
     * uploadEvents asks the Amplitude client to send its queued events now. Being launched, flush
     * returns before the upload starts.
     */
    override fun flush() {
        runWhenInitialised {
            scope.launch {
                client.uploadEvents()
            }
        }
    }

    /**
     * Builds AddBookmark from the stored release.
     */
    override fun setUserName(releaseId: String) {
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

    /**
     * Builds AddToWishlist from the stored release.
     */
    override fun setEnvironment(releaseId: String) {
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

    /**
     * Builds AddToBookshelf from the stored release.
     */
    override fun setLanguage(releaseId: String) {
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

    /**
     * Includes userValue(), like Play and StartBook.
     */
    override fun setReferrer(releaseId: String) {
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

    /**
     * Builds PurchaseBook from the stored release.
     */
    override fun setRegion(releaseId: String) {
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

    /**
     * The query text is sent as given, including an empty string.
     */
    override fun logScreen(query: String) {
        runWhenInitialised {
            dispatchEvent(Event.Search(query))
        }
    }

    override fun setAppVersion(userId: String) {
        runWhenInitialised {
            scope.launch {
                // The tracker is passed in both argument positions, and the resulting object is
                // invoked at once.
                LogUpdateProfile(this@BeatEventTracker, userId, this@BeatEventTracker)()
            }
        }
    }

    /**
     * Each call reassigns client and launches another user-id collector. Only the first call
     * avoids running two collectors side by side.
     */
    override fun initialize(app: Application, uuid: String?) {
        ReaderUtils.logDebug(this) { "Initializing EventTracker" }

        // Passes the Application and uuid to the shared Amplitude instance's initialize.
        // enableForegroundTracking registers for the application's activity lifecycle so that
        // sessions follow the app moving between foreground and background.
        client = Amplitude.getInstance()
            .initialize(app, uuid)
            .enableForegroundTracking(app)

        // The collector runs as long as scope does. distinctUntilChanged stops repeated equal ids
        // from resetting the client, and clear never undoes the last id set.
        scope.launch {
            userProvider.create().distinctUntilChanged().collect { userId ->
                client.setUserId(userId)
            }
        }
    }

    /**
     * Here playbackTrigger is non-null, unlike in logEvent, so the trigger value is always
     * present.
     */
    override fun logTimedEvent(releaseId: String, playbackTrigger: PlaybackCommand) {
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

    /**
     * Like setUserId and setAppVersion, this launches a suspending tracker call in its own
     * coroutine on scope.
     */
    override fun setCountry(userId: String) {
        runWhenInitialised {
            scope.launch {
                logChangeProfileCoroutine(userId)
            }
        }
    }
}
