/*
 * Forwards any click to the holder's playPauseListener, if set, ignoring the view.
 */
package player.ui

import android.view.View

internal class PrimaryClickListener(
    private val owner: DownloadStateHolder
) : (View) -> Unit {

    override fun invoke(view: View) {
        owner.playPauseListener?.invoke()
    }
}
