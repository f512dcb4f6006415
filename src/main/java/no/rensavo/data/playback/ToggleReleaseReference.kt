/*
 * Handles the toggle action by logging it and then launching the toggle coroutine on Default in
 * the manager's scope. It returns at once; nothing launches after that scope is cancelled.
 */
package no.rensavo.data.playback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.logInfo
import app.playback.TogglePlaybackLog
import app.playback.ToggleReleasePlaybackCoroutine

class ToggleReleaseReference(
    private val property: PlayerNotificationManager
) : () -> Unit {

    override fun invoke() {
        this.property.logInfo(TogglePlaybackLog)
        this.property.scope.launch(Dispatchers.Default) {
            ToggleReleasePlaybackCoroutine(this@ToggleReleaseReference.property).run()
        }
    }
}
