/*
 * Stand-in for the Amplitude analytics SDK (com.amplitude:android-sdk is not served by the
 * reachable registries). Analytics upload is an outside service and is not rebuilt: the client
 * keeps logged events in memory, tagged with the current user id, writes each to the Android log
 * at the set level, and uploadEvents empties the queue.
 */
package com.amplitude.api

import android.app.Application
import android.content.Context
import android.util.Log
import org.json.JSONObject

object Amplitude {
    private val instance = AmplitudeClient()

    @JvmStatic
    fun getInstance(): AmplitudeClient = instance
}

class AmplitudeClient {
    private val queue = ArrayList<JSONObject>()
    private var apiKey: String? = null
    private var userId: String? = null
    private var logLevel = Log.INFO

    fun initialize(context: Context, apiKey: String?): AmplitudeClient = apply { this.apiKey = apiKey }

    fun enableForegroundTracking(app: Application): AmplitudeClient = this

    fun setUserId(userId: String?): AmplitudeClient = apply { this.userId = userId }

    fun setLogLevel(level: Int) {
        logLevel = level
    }

    @Synchronized
    fun logEvent(eventType: String, eventProperties: JSONObject?) {
        val event = JSONObject()
            .put("event_type", eventType)
            .put("user_id", userId ?: JSONObject.NULL)
            .put("event_properties", eventProperties ?: JSONObject())
        queue.add(event)
        if (Log.isLoggable(TAG, logLevel)) Log.println(logLevel, TAG, event.toString())
    }

    @Synchronized
    fun uploadEvents() {
        queue.clear()
    }

    private companion object {
        const val TAG = "Amplitude"
    }
}
