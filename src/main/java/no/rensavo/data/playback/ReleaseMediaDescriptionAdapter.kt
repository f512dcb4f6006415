/*
 * Supplies the player notification with the current item's title, author list, cover bitmap and
 * tap intent. The title, text and icon calls all go through getReleaseMetadata, which caches the
 * metadata for one release in a shared field. It fetches again only when the requested item id
 * differs from the cached release id. The icon call returns whatever cover is cached; if there is
 * none, it starts a background load that writes the bitmap into the field and passes it to the
 * callback. iconMutex guards the load job, and metadataMutex guards the metadata field.
 */
package no.rensavo.data.playback

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import flow.firstValue
import app.playback.AppContextHolder
import app.playback.NotificationCoverLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import playback2.PlaybackItem
import app.model.ReleaseBundle
import app.release.ReleaseApi
import app.session2.UserIdFlowFactory

internal class ReleaseMediaDescriptionAdapter(
    private val context: Context,
    private val releaseRepository: ReleaseApi,
    private val imageLoader: AppContextHolder,
    private val configProvider: UserIdFlowFactory
) : PlayerNotificationManager.MediaDescriptionAdapter {

    private val scope = CoroutineScope(Dispatchers.IO)
    private val iconMutex = Mutex()
    private val metadataMutex = Mutex()

    data class ReleaseMetadataHolder(
        val releaseBundle: ReleaseBundle?,
        val coverImage: Bitmap?
    )

    data class CoverLoadJobHolder(
        val releaseId: String,
        val job: Job
    )

    /**
     * Holds metadata for at most one release. Asking for another id replaces it, which also drops
     * any cover loaded for the earlier release.
     */
    var metadata: ReleaseMetadataHolder? = null

    /**
     * Remembers the running cover load and its release id, so that repeated icon requests for the
     * same release share a single load.
     */
    var coverLoadJob: CoverLoadJobHolder? = null

    override fun createCurrentContentIntent(): PendingIntent {
        // Because the request code is fixed and FLAG_UPDATE_CURRENT is set, every call updates the
        // same PendingIntent for the app's launch intent.
        return PendingIntent.getActivity(
            context,
            132052161,
            context.packageManager.getLaunchIntentForPackage(context.packageName),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    override fun onNotificationCancelled() {
        // Do nothing.
    }

    override suspend fun getCurrentLargeIcon(
        item: PlaybackItem,
        callback: PlayerNotificationManager.BitmapCallback
    ): Bitmap? {
        val metadata = getReleaseMetadata(item.itemId)

        // fetch bitmap on background thread
        iconMutex.withLock {
            // A load starts only when metadata exists, it has no cover yet, and no active job
            // exists for this release. For example, a finished or cancelled job for the same id
            // lets a new load start.
            if (
                metadata != null &&
                metadata.coverImage == null &&
                (coverLoadJob == null || (item.itemId != coverLoadJob?.releaseId) || !coverLoadJob!!.job.isActive)
            ) {
                // Stops a load that is still running for a previous release before the job holder
                // is replaced.
                coverLoadJob?.job?.cancel()
                coverLoadJob = CoverLoadJobHolder(item.itemId, scope.launch {
                    val coverUrl = metadata.releaseBundle?.release?.cover
                    val bitmap = NotificationCoverLoader(imageLoader, coverUrl ?: return@launch).loadNotificationCover(this) ?: return@launch
                    // Copies the shared field as it is when the load finishes, not the snapshot
                    // taken above, and only while it still holds this release.
                    val stored = metadataMutex.withLock {
                        val current = this@ReleaseMediaDescriptionAdapter.metadata
                        if (current != null && current.releaseBundle?.release?.id == item.itemId) {
                            this@ReleaseMediaDescriptionAdapter.metadata = current.copy(coverImage = bitmap)
                            true
                        } else {
                            false
                        }
                    }
                    // If the shared metadata moved to another release during the load, the bitmap
                    // is discarded and the callback is never told.
                    if (!stored) return@launch
                    callback.mainScope.launch {
                        callback.onBitmap(bitmap)
                    }
                })
            }
        }

        // may be null until the cover has loaded
        return metadata?.coverImage
    }

    override suspend fun getCurrentContentTitle(item: PlaybackItem): CharSequence? {
        val metadata = getReleaseMetadata(item.itemId)
        return metadata?.releaseBundle?.release?.title
    }

    override suspend fun getCurrentContentText(item: PlaybackItem): CharSequence? {
        val metadata = getReleaseMetadata(item.itemId)
        // Two authors named A and B give "A, B". An empty author list gives an empty string.
        return metadata?.releaseBundle?.authors?.joinToString(", ") { it.name }
    }

    private suspend fun getReleaseMetadata(releaseId: String): ReleaseMetadataHolder? {
        return metadataMutex.withLock {
            // The fetch runs while metadataMutex is held, so concurrent title, text and icon calls
            // for a new release wait on one fetch. If the fetched bundle is null, the stored id
            // stays null, and every later call fetches again.
            if (releaseId != metadata?.releaseBundle?.release?.id) {
                withContext(Dispatchers.IO) {
                    val config = configProvider.userIdFlow()
                    val metadataFlow = releaseRepository.observeMetadata(releaseId, config)
                    // The cover always starts as null, and getCurrentLargeIcon fills it in later.
                    metadata = ReleaseMetadataHolder(
                        metadataFlow.firstValue(),
                        null
                    )
                }
            }
            metadata
        }
    }
}
