/*
 * Records one analytics event by turning it into a map with the tracker's Moshi instance, dropping
 * null-valued entries, logging them at debug level and sending them to the tracker's client.
 */
package app.analytics2

import logging.logDebug
import kotlinx.coroutines.CoroutineScope
import no.rensavo.data.common.analytics.BeatEventTracker
import no.rensavo.data.common.analytics.Event
import org.json.JSONObject

class LogEventContinuation(private val event: Event, mimic: BeatEventTracker) {

    private val mimic = mimic

    @Suppress("UNCHECKED_CAST", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    suspend operator fun CoroutineScope.invoke() {
        val eventMap = event.toMap(mimic.moshi)
        val debugParams = eventMap.filterValues { it != null } as Map<String, Any>
        logDebug { "Recording event: ${event.name}: $debugParams" }
        // If every property was null, the event is sent with null properties rather than an empty
        // JSON object.
        if (debugParams.isNotEmpty()) {
            val props = JSONObject(debugParams)
            mimic.client.logEvent(event.name, props)
        } else {
            mimic.client.logEvent(event.name, null)
        }
    }
}
