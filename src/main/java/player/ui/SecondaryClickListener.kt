/*
 * Forwards a click to the holder's downloadClickListener, if set, ignoring the view.
 */
package player.ui

import android.view.View

internal class SecondaryClickListener(
    private val owner: DownloadStateHolder
) : (View) -> Unit {

    override fun invoke(view: View) {
        owner.downloadClickListener?.invoke()
    }
}
