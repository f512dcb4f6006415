/*
 * One click listener that routes on type: 0 calls the fragment's l0, 1 runs the holder's optional
 * action, and any other value reloads series details.
 */
package bookmarks

import android.view.View
import player.ui.DownloadStateHolder
import app.editable.adapters.SeriesDetailsFragment

/**
 * target must be an instance of the class its type expects, or the cast throws on click.
 */
class OnClickDispatcher(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> (target as CreateBookmarkDialogFragment).l0()
            1 -> (target as DownloadStateHolder).onClickAction?.invoke()
            else -> (target as SeriesDetailsFragment).viewModel.actions.reload()
        }
    }
}
