/*
 * Builds a log message naming the unrecognised intent action, possibly null.
 */
package no.rensavo.data.playback

import android.content.Intent

class UnknownActionMessage(private val intent: Intent) : () -> String {
    override fun invoke(): String {
        return "Unknown notification action: ${this.intent.action}"
    }
}
