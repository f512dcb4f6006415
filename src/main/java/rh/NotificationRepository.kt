package rh

import app.deeplink.DeepLinkAction
import app.logging.Logger2
import app.preferences.ProfileRepository

/**
 * What a push notification click needs: the analytics logger that records the opened entity, and
 * the navigation that leaves its destination as the pending deep link for the root screen.
 */
class NotificationRepository(
    val logger: Logger2,
    val navigation: Navigation,
) {
    class Navigation(private val pendingDeepLink: ProfileRepository) {
        /**
         * Stores the destination as the pending deep link action; the home screen opens it once
         * it is shown. Other leaves the pending action as it is.
         */
        fun setDestination(destination: NotificationDestination) {
            val action = when (destination) {
                is NotificationDestination.Release -> DeepLinkAction.ReleaseAction(destination.id)
                is NotificationDestination.Artist -> DeepLinkAction.ActorAction(destination.id)
                is NotificationDestination.ReleaseGroup -> DeepLinkAction.ReleaseGroupAction(destination.id)
                NotificationDestination.Other -> return
            }
            pendingDeepLink.store.holder.state.value = action
        }
    }
}
