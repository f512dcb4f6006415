package player.ui

import android.view.View

/**
 * Forwards long clicks to the long click action of the [DownloadStateHolder].
 */
internal class LongClickHandler(private val owner: DownloadStateHolder) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        owner.seekIncrementClickListener?.invoke()
        // Always consumes the long click, even when no action is set.
        return true
    }
}
