/*
 * Handles taps on OneSignal notifications. It reads an entity id from the payload's additional
 * data and records the entity on the repository logger. Then, in a background coroutine, it stores
 * the navigation destination on IO and opens RootActivity on Main.
 */
package app.onesignal

import android.content.Context
import android.content.Intent
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener
import logging.logVerbose
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.rensavo.presentation.RootActivity
import app.model.EntityType
import rh.NotificationDestination
import rh.NotificationRepository
import ru.NotificationDataParser

internal class OneSignalNotificationClickListener(
    private val context: Context,
    private val repository: NotificationRepository,
    private val tracker: NotificationDataParser
) :  INotificationClickListener {
    /**
     * SupervisorJob keeps one failed click coroutine from cancelling the scope for later clicks.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main + CoroutineName("OneSignalNotificationHandlerScope"))


    override fun onClick(event: INotificationClickEvent) {
        logVerbose { "OneSignal notification clicked: ${event.notification}" }
        // additionalData can be null when the payload carries none, and the action then stays
        // null.
        val additionalData = event.notification.additionalData
        
        // check for an entity ID
        val action = additionalData?.run {
            // check containing keys
            val releaseId = optString("release_id")
            val artistId = optString("artist_id")
            val releaseGroupId = optString("release_group_id")
            // The first match wins, so a payload with both release_id "r1" and artist_id "a1"
            // yields Release("r1").
            when {
                releaseId != null && !releaseId.isBlank() -> NotificationDestination.Release(releaseId)
                artistId != null && !artistId.isBlank() -> NotificationDestination.Artist(artistId)
                releaseGroupId != null && !releaseGroupId.isBlank() -> NotificationDestination.ReleaseGroup(releaseGroupId)
                else -> null
            }
        }

        // the related entity and type
        val (entityId, entityType) = when(action) {
            is NotificationDestination.Artist -> action.id to EntityType.ACTOR
            is NotificationDestination.Release -> action.id to EntityType.RELEASE
            is NotificationDestination.ReleaseGroup -> action.id to EntityType.RELEASE_GROUP
            is NotificationDestination.Other -> null to null
            // With no recognised destination, both values are null and are still passed to the
            // logger.
            null -> null to null
        }


        // Set the metadata state
        repository.logger.setAttribute(entityId, entityType)

        // Launch the operation in the internal scope
        scope.launch(Dispatchers.IO) {
            // update the destination
            action?.let { _ ->
                repository.navigation.setDestination(action)
            }

            // This runs after setDestination, so RootActivity opens with the destination already
            // stored, and it opens even when no action was found.
            withContext(Dispatchers.Main) {
                val intent = Intent(context, RootActivity::class.java)
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }
}
