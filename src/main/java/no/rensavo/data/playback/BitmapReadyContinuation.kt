/*
 * Runs after a notification artwork bitmap finishes loading. It reposts the player notification
 * with that bitmap only if three things hold: the manager is foreground, a bitmap exists, and the
 * current playback item still matches the callback's item.
 */
package no.rensavo.data.playback

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import logging.logWarn

class BitmapReadyContinuation(
    val manager: PlayerNotificationManager,
    val bitmap: Bitmap?,
    val callback: PlayerNotificationManager.BitmapCallback
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!this.manager.isForeground.get()) return
        val bitmap = this.bitmap ?: return

        // Each flow is read once. Progress waits for its first non-null value, so this can suspend
        // until progress is known.
        val playback = this.manager.dataSource.playbackState().first()
        val progress = this.manager.dataSource.progress().filterNotNull().first()
        if (playback.itemId != this.callback.item.itemId) {
            scope.logWarn { "BitmapCallback is stale, skipping notification update" }
            return
        }

        // The update itself is switched onto the main dispatcher.
        withContext(Dispatchers.Main) {
            manager.updateNotification(
                state = playback,
                progress = progress,
                bitmap = bitmap
            )
        }
    }
}
