/*
 * Passes the holder's current progress to its bookmark listener, if one is set.
 */
package player.ui

import android.view.View

class ClickHandlerLambda(private val dialogPresenter: DownloadStateHolder) : (View) -> Unit {
    override fun invoke(p1: View) {
        dialogPresenter.createBookmarkListener?.invoke(dialogPresenter.progress)
    }
}
