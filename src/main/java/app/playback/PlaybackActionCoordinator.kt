/*
 * Routes playback actions to the ReleaseDataSource registered for a PlaybackItemType, taken either
 * from a caller or from the latest non-null state on PlayerViewState.uiState. Position data comes
 * from the first value of PlayerViewState.events. The lookup helpers log, then either skip the
 * action or return Result.Error when no handler or item type is found. resubmitItem and
 * toggleOrPlayItem instead use handlers.getValue, which throws for a missing type. Each public
 * flow checks the player state before it chooses between acting on the current item and loading a
 * playlist.
 */
package app.playback

import app.bridge.ResourceProviderWebHandler
import app.instance.ReaderUtils
import app.logging.PlaybackCommand
import app.model.Bookmark
import app.model.Position2
import app.model.PlaybackStateSets
import app.network.MeteredNetworkChecker
import app.player.PlayerEngine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import playback2.PlayerViewState
import playback2.PlaybackItemType
import playback2.PlaybackSource
import playback2.PlaybackStateHolder
import playback2.ReleaseDataSource
import playback2.ReleasePreviewPlaybackItem
import result.Result

/**
 * The handlers map is the only source of ReleaseDataSource instances, so every action depends on
 * it holding an entry for the item type involved.
 */
class PlaybackActionCoordinator(val playerEngine: PlayerEngine,
                                val playbackStateDispatcher: PlayerViewState,
                                val resourceResolver: ResourceProviderWebHandler,
                                val connectivityStateResolver: MeteredNetworkChecker,
                                val handlers: Map<PlaybackItemType, ReleaseDataSource>) {

    /**
     * These log objects implement () -> String so they can be passed to the ReaderUtils log calls
     * in place of an inline message lambda.
     */
    object PlayerNonOperationalLog : () -> String {
        override fun invoke() = "Player is in non-operational state, performing resubmission on bookmark position"
    }
    object PlayerUnpreparedLog : () -> String {
        override fun invoke() = "Player is in unprepared state, skipping resubmission"
    }
    object ResubmissionNotNeededLog : () -> String {
        override fun invoke() = "Resubmission conditions are not met. No resubmission needed."
    }
    object SeekNoProgressLog : () -> String {
        override fun invoke() = "Unable to seek, no active progress available"
    }
    object LastReleaseSubmitLog : () -> String {
        override fun invoke() = "Submitting last played release"
    }
    object ItemTypeAccessErrorLog : () -> String {
        override fun invoke() = "Unable to resolve current playback entity type, ignoring playback action"
    }

    /**
     * With no handler for the type, the error is logged and action is never invoked.
     */
    suspend fun performAction(data: PlaybackItemType, action: suspend (ReleaseDataSource) -> Unit){
        val handler = handlers[data]
        if (handler == null) {
            ReaderUtils.logError(this) { "Unable to resolve handler for playback entity $data" }
            return
        }

        action.invoke(handler)
    }

    suspend fun performActionOnCurrentItem(action: suspend (ReleaseDataSource) -> Unit){
        val data = getCurrentEntity() ?: return
        performAction(data, action)
    }

    /**
     * A null current type yields Result.Error here; getCurrentEntity has already logged it.
     */
    suspend fun <R> performCurrentItemType(action: suspend (ReleaseDataSource) -> Result<R>): Result<R>{
        val data = getCurrentEntity()
            ?: return Result.Error("Unable to resolve current playback item type")
        return performActionWithResult(data, action)
    }

    suspend fun <R>performActionWithResult(data: PlaybackItemType, action: suspend (ReleaseDataSource) -> Result<R>): Result<R>{
        val handler = handlers[data]
        if (handler == null) {
            ReaderUtils.logError(this) { "Unable to resolve handler for playback entity $data" }
            return Result.Error("Unable to resolve handler")
        }

        return action.invoke(handler)
    }

    /**
     * Returns null when the state holds no item.
     */
    suspend fun getCurrentResourceType() = getPlaybackState().item?.resourceType

    /**
     * Suspends until uiState emits a non-null holder, then takes the first one.
     */
    suspend fun getPlaybackState(): PlaybackStateHolder = playbackStateDispatcher.uiState.filterNotNull().first()

    /**
     * A null target always returns false, even when the current resource type is also null.
     */
    suspend fun isAlreadyHasTargetResourceType(targetType: PlaybackSource?): Boolean {
        if (targetType == null) return false
        val current = getCurrentResourceType()
        return current == targetType
    }

    suspend fun getCurrentEntity(): PlaybackItemType? {
        val current = getPlaybackState().itemType
        if (current == null) {
            ReaderUtils.logError(this, ItemTypeAccessErrorLog)
        }
        return current
    }

    /**
     * Reloads the current item, for example with a different resource type, and returns Success
     * without acting whenever reloading is not warranted.
     */
    suspend fun resubmitItem(itemId: String,
                             resourceType: PlaybackSource?,
                             itemType: PlaybackItemType?): Result<Unit>{
        ReaderUtils.logVerbose(this) { "Resubmission requested for item $itemId ($resourceType)" }
        val currentState = getPlaybackState()
        // An idle player has nothing loaded to resubmit, so this is a no-op success.
        if (currentState.state in PlaybackStateSets.idleStates) {
            ReaderUtils.logWarn(this, PlayerUnpreparedLog)
            return Result.Success(Unit)
        }

        // Skips when another item is playing or the player already uses the requested resource
        // type.
        if (currentState.itemId != itemId || isAlreadyHasTargetResourceType(resourceType)){
            ReaderUtils.logVerbose(this, ResubmissionNotNeededLog)
            return Result.Success(Unit)
        }

        val resume = currentState.state in PlaybackStateSets.activeStates
        ReaderUtils.logVerbose(this) { "Resubmitting item $itemId ($resourceType)" }
        // Progress is kept only when it belongs to this item; otherwise resumePos stays null.
        // Example: progress at 30 in a preview with absoluteOffset 120, resubmitted as RELEASE,
        // resumes at 150.
        val progress = playbackStateDispatcher.events.first()?.takeIf { it.item.itemId == itemId }

        // A preview resubmitted as a full release keeps its offset within the release
        val resumePos = progress?.absolutePosition
            ?.plus(Unit.takeIf { currentState.item is ReleasePreviewPlaybackItem && itemType == PlaybackItemType.RELEASE }
                ?.let { (currentState.item as? ReleasePreviewPlaybackItem)?.absoluteOffset ?: 0 }
                ?: 0)

        // True only for a non-LOCAL source, when the query flow's first value is true and the
        // network is metered.
        val modeAlwaysStream = resourceType != PlaybackSource.LOCAL &&
            resourceResolver.delegate.quaternaryQuery().flow.distinctUntilChanged().first() &&
            connectivityStateResolver.isMetered()

        // Resume is passed on only when both hold: an active player and a LOCAL or
        // non-forced-stream source. Playing, non-LOCAL, query true and metered gives false, so the
        // item loads without resuming.
        val useStreamResource = resourceType == PlaybackSource.LOCAL || !modeAlwaysStream
        // The given type wins over the current one; if both are null, nothing is loaded.
        val itemEntityType = itemType ?: getCurrentEntity() ?: return Result.Success(Unit)

        // getValue throws NoSuchElementException for a type with no handler.
        val delegate = handlers.getValue(itemEntityType)
        return delegate.loadPlaylist(itemId, resume && useStreamResource, null, resumePos, resourceType)
    }

    suspend fun seekBy(sec: Int){
        val progress = playbackStateDispatcher.events.first()
        // A null progress event means there is no position to seek from, so only an error is
        // logged.
        if (progress !== null){
            val position = progress.absolutePosition + sec
            // Both ends are clamped: sec=15 at 290 of a 300 total seeks to 300, sec=-15 at 5 seeks to 0.
            val adjusted = position.coerceAtMost(progress.totalDuration).coerceAtLeast(0)
            // The clamped position is handed to the current item's handler through fetchById.
            performActionOnCurrentItem { it.fetchById(adjusted) }
        } else {
            ReaderUtils.logError(this, SeekNoProgressLog)
        }
    }

    suspend fun submitLastPlayedRelease(){
        ReaderUtils.logVerbose(this, LastReleaseSubmitLog)
        // If no RELEASE handler is registered, nothing happens and nothing is logged.
        handlers[PlaybackItemType.RELEASE]
            ?.refresh()
    }

    suspend fun toggleOrPlayItem(itemId: String,
                                 availability: PlaybackCommand,
                                 type: PlaybackItemType): Result<Unit>{
        val current = getPlaybackState()
        // The same item counts as current only while the player is not idle; an idle match is
        // loaded again.
        val matchingCurrentItem = current.itemId == itemId && current.state !in PlaybackStateSets.idleStates
        return if (matchingCurrentItem){
            // Uses the handler for the current item type, not the type argument.
            performCurrentItemType { it.fetchRelease(availability) }
        } else {
            val handler = handlers.getValue(type)
            // Starts the new item with resume true, the given availability and no position.
            return handler.loadPlaylist(itemId, true, availability, null, null)
        }
    }

    suspend fun playFromBookmark(bookmarkId: String, bookmark: Bookmark): Result<Unit>{
        ReaderUtils.logVerbose(this){ "Playback from bookmark requested: $bookmarkId (${bookmark.bookmarkId})" }
        // Only a PlaybackPosition bookmark can be played; the Error's message is logged before it
        // is returned.
        val position = (bookmark.position as? Position2.PlaybackPosition) ?: return Result.Error("Can't resolve bookmark position").also {
            ReaderUtils.logError(this){it.error.message}
        }
        val handler = handlers[PlaybackItemType.RELEASE] ?: return Result.Error("Unable to resolve release action handler").also{
            ReaderUtils.logError(this){it.error.message}
        }
        val state = getPlaybackState()
        // A working player updates its status from the bookmark. An idle or failed one loads the
        // release from the bookmark's releasePosition.
        return if (state.state !in PlaybackStateSets.idleOrErrorStates){
            handler.updateStatus(bookmarkId, bookmark)
        } else {
            ReaderUtils.logInfo(this, PlayerNonOperationalLog)
            handler.loadPlaylist(bookmarkId,
                true,
                null, position.releasePosition, null)
        }
    }
}
