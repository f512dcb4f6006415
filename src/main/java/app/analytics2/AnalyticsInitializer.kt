/*
 * Initializes the event tracker at app start only when remote config enables event tracking,
 * passing it an API key read from the same config; otherwise it just logs that initialization was
 * skipped.
 */
package app.analytics2

import android.app.Application
import app.artwork.background.Initializer
import common.ConfigLoader
import app.logging.Logger2
import logging.logInfo

class AnalyticsInitializer(
    private val eventTracker: Logger2,
    private val remoteConfig: ConfigLoader,
) : Initializer {
    override val priority: Int
        get() = 40000000

    override fun initialize(app: Application) {
        val eventTrackingEnabled = remoteConfig.getBoolean("analytics.eventTrackingEnabled")
        if (eventTrackingEnabled) {
            val key = remoteConfig.getStringValue("analytics.amplitude.apiKey")
            eventTracker.initialize(app, key)
        } else {
            logInfo { "Skipping EventTracker init" }
        }
    }
}
