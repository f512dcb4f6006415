package no.rensavo.data.playback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Broadcast receivers of the playback notification.
 */
object PlaybackReceivers {
    /**
     * Runs the handler registered for the received intent's action; other actions are ignored.
     */
    class ActionReceiver(private val handlers: Map<String, () -> Unit>) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            handlers[intent.action]?.invoke()
        }
    }
}
