/*
 * Calls the holder's speed click listener on any click, if it is set.
 */
package player.ui

import android.view.View

class ClickTriggerLambda(private val dialogPresenter: DownloadStateHolder) : (View) -> Unit {
    override fun invoke(p1: View) {
        dialogPresenter.speedClickListener?.invoke()
    }
}
