/*
 * Starts the OneSignal push SDK at app startup when the config flag is on, as a BeatEventTracker.
 * It reads the application key and fails fast if the key is blank. It then registers the click
 * listener and launches user-tracker setup in the session holder's store scope.
 */
package app.onesignal

import android.app.Application
import com.onesignal.OneSignal
import logging.logDebug
import logging.logInfo
import app.inject.OneSignalUserTrackerInit
import app.inject.SessionHolder
import kotlinx.coroutines.launch
import app.artwork.background.BeatEventTracker
import common.ConfigLoader

internal class OneSignalInitializer(
  private val config: ConfigLoader,
  private val clickListener: OneSignalNotificationClickListener,
  private val oneSignalUserTracker: SessionHolder
) : BeatEventTracker {
    override val priority = 30000000

    override fun initialize(app: Application) {
       if (config.getBoolean("onesignal.enabled")) {
            logDebug { "Initializing OneSignal" }
            val appKey = config.getStringValue("onesignal.application.key")
            // When enabled with a blank key, this throws IllegalStateException, so bad config
            // stops startup instead of initialising OneSignal with no key.
            check(!appKey.isBlank()) {
                "onesignal.enabled is true but onesignal.application.key is missing or blank"
            }

            // initWithContext runs before the listener is attached, since the SDK expects to be
            // initialised before its other APIs are used.
            OneSignal.initWithContext(app, appKey)
            OneSignal.Notifications.addClickListener(clickListener)

            // The tracker init receives the store scope as `this`, so its work runs for as long as
            // that scope.
            oneSignalUserTracker.store.launch {
               OneSignalUserTrackerInit(oneSignalUserTracker).init(this)
            }
        } else {
           logInfo { "Onesignal is not enabled for echo.release" }
        }
    }
}
