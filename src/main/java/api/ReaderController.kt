/*
 * Connects the reader's sync switches, read-state streams and release actions to the release,
 * download, session and network services passed into the controller. The two observing methods
 * derive a key from the view state and switch to a fresh release stream whenever that key changes.
 * Submitting the last read release gathers the user, release, track and stream context and checks
 * the release's access flags, refetching them once if they are missing. Only after that does it
 * hand a tag to the state operator. Preparing a reader item first applies the metered-network
 * rule, then marks the release played when preparation succeeds.
 */
package api

import app.bridge.ResourceProviderWebHandler
import app.download3.DownloadStatusSource
import app.instance.ReaderUtils
import app.mapping.ContentMappers
import app.model.DownloadStatus
import app.model.ReaderItemConfig
import app.model.ReaderItemPosition
import app.model.ReaderItemTag
import app.network.MeteredNetworkChecker
import api.ReaderRepository
import app.release.ReleaseApi
import app.release.ReleaseSelectionCriteria
import app.session2.UserIdFlowFactory
import errors.MeteredNetworkError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import result.Result
import storage.StreamContextService as SessionManager
import app.reader.BeatReaderRepository
import app.playback.preferences

internal class ReaderController(
    private val readerStateOperator: FallbackResponder,
    private val requestFactory: UserIdFlowFactory,
    private val releaseRepository: BeatReaderRepository,
    private val releaseApi: ReleaseApi,
    private val readerStateDispatcher: ReleaseDetailsView,
    private val downloadStatusSource: DownloadStatusSource,
    private val deviceSettings: ResourceProviderWebHandler,
    private val connectivityStateResolver: MeteredNetworkChecker,
    private val sessionManager: SessionManager,
) : UserSyncApi {

    override fun setSyncEnabled(enabled: Boolean) {
        readerStateOperator.setSyncEnabled(enabled)
    }

    override fun setSyncPaused(paused: Boolean) {
        readerStateOperator.setSyncPaused(paused)
    }

    /**
     * Each view state is mapped to its newItemsCount, and transformLatest cancels the previous
     * release stream when a new count arrives. A null state or null count emits a single null
     * instead.
     */
    override fun getUserChanges(criteria: ReleaseSelectionCriteria): Flow<ReleaseItemReadState?> {
        return readerStateDispatcher.stateFlow()
            .map { it?.newItemsCount }
            .transformLatest { newItemsCount ->
                emitAll(newItemsCount?.let { releaseApi.observeRelease(it, requestFactory.userIdFlow(), criteria) } ?: flowOf(null))
            }
    }

    /**
     * Uses the same switching pattern keyed on recentItemId, so a change of id drops the stream
     * observed for the old one.
     */
    override fun getPendingActions(): Flow<ReleaseItemReadState?> {
        return readerStateDispatcher.stateFlow()
            .map { it?.recentItemId }
            .transformLatest { recentItemId ->
                emitAll(
                    if (recentItemId == null) {
                        flowOf(null)
                    } else {
                        releaseApi.observeRecentRelease(recentItemId, requestFactory.userIdFlow())
                    }
                )
            }
    }

    /**
     * Submits the last read release to the reader state operator, unless its access flags forbid reading it.
     */
    override suspend fun fetchUserChanges() {
        ReaderUtils.logInfo(this, SubmittingReleaseLog)
        val userIdFlow = requestFactory.userIdFlow()
        // Takes the first user id emitted. It may be null, which later blocks submission but does
        // not skip the access checks.
        val request = userIdFlow.first()
        val releaseId = releaseApi.fetchPreference(request)
        val trackId = releaseId?.let { releaseRepository.getReleaseTrackId(it) }

        // The stream context is optional. It is looked up only when both user and track are known,
        // and a missing feature row leaves it null while submission can still proceed.
        val context = if (request != null && trackId != null) {
            sessionManager.streamContextDao.findFeature(request, trackId)
                ?.let { ContentMappers.streamContextKey.mapper(it) }
        } else {
            null
        }

        if (releaseId != null) {
            var onlineAccess = releaseApi.getTrackInfo(releaseId, "online_access", request)
            var offlineAccess = releaseApi.getTrackInfo(releaseId, "offline_access", request)

            // If either flag is missing, this one release is fetched again for the user and both
            // flags are reread, but only after a successful fetch. A failed fetch leaves the nulls
            // in place.
            if (onlineAccess == null || offlineAccess == null) {
                val result = releaseApi.fetchReleasesForUser(request, null, listOf(releaseId))

                if (result is Result.Success) {
                    onlineAccess = releaseApi.getTrackInfo(releaseId, "online_access", request)
                    offlineAccess = releaseApi.getTrackInfo(releaseId, "offline_access", request)
                }
            }

            // Reads the current download status once from its flow rather than observing it.
            val downloadStatus = downloadStatusSource.observeReleaseDownload(releaseId, userIdFlow).first()

            val isOnlineAccessAllowed = onlineAccess?.isEnabled()
            val isOfflineAccessAllowed = offlineAccess?.isEnabled()

            when {
                // A flag still missing after the refetch aborts submission with an error log.
                isOnlineAccessAllowed == null || isOfflineAccessAllowed == null -> {
                    ReaderUtils.logError(this, UnableToSubmitReleaseLog)
                    return
                }

                // For example, a release that is not fully downloaded, with online access off and
                // offline access on, is skipped: it could only be read offline, yet it has no
                // complete download.
                downloadStatus != DownloadStatus.COMPLETED &&
                        isOnlineAccessAllowed == false &&
                        isOfflineAccessAllowed == true -> {
                    ReaderUtils.logInfo(this, SkippingReleaseSubmissionLog)
                    return
                }
            }
        }

        when {
            // Reached either with no release id or after the access checks passed. The user,
            // release and track ids must all be present to submit.
            request != null && releaseId != null && trackId != null -> {
                readerStateOperator.submitLastRead(ReaderItemTag(request, releaseId, trackId, context))
            }

            else -> ReaderUtils.logError(this, CannotSubmitReleaseLog)
        }
    }

    /**
     * Prepares the reader item config, or fails with [MeteredNetworkError] when the release would have to be
     * streamed over a metered network against the user's setting.
     */
    override suspend fun postUserAction(id: String, position: ReaderItemPosition): Result<ReaderItemConfig> =
        if (!isMeteredNetworkViolated(id)) {
            // The user id is read only after the network check passes.
            val userId = requestFactory.userIdFlow().first()
            val result = releaseRepository.prepareReaderItemConfig(userId, id, position)

            // The release is marked played only on success. Any other result is returned
            // unchanged.
            when (result) {
                is Result.Success -> releaseApi.markPlayed(id, userId)
                else -> {}
            }

            result
        } else {
            // Returned without preparing the item or marking anything played.
            Result.Error(MeteredNetworkError())
        }

    private suspend fun isMeteredNetworkViolated(releaseId: String): Boolean {
        val userIdFlow = requestFactory.userIdFlow()
        // A downloaded release does not need the network.
        if (downloadStatusSource.observeReleaseDownload(releaseId, userIdFlow).first() == DownloadStatus.COMPLETED) {
            return false
        }

        // The preference is read once. The rule is violated only when the preference is true and
        // the connection is metered; when it is false, a metered network makes no difference.
        val allowed = deviceSettings.preferences.quaternaryQuery().flow.first()
        return allowed && connectivityStateResolver.isMetered()
    }

    /**
     * Each log message is an object implementing () -> String, passed as the message argument to
     * ReaderUtils logging.
     */
    private data object SubmittingReleaseLog : () -> String {
        override fun invoke() = "Submitting last read release"
    }

    private data object UnableToSubmitReleaseLog : () -> String {
        override fun invoke() = "Unable to submit last read release. Release features are not available"
    }

    private data object SkippingReleaseSubmissionLog : () -> String {
        override fun invoke() = "Skipping last read release submission: " +
                "Release isn't downloaded, Online access is forbidden, Offline access is allowed"
    }

    private data object CannotSubmitReleaseLog : () -> String {
        override fun invoke() = "Can't submit last read release"
    }
}
