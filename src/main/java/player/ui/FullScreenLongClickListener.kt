/*
 * On a long press, opens the seek-increment dialog on the fragment's parent fragment manager and
 * returns true, so the press counts as consumed.
 */
package player.ui

import android.view.View
import app.ui.base.SeekIncrementDialogFragment
import no.rensavo.presentation.player.FullScreenPlayerFragment

internal class FullScreenLongClickListener(private val currentFragment: FullScreenPlayerFragment) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        SeekIncrementDialogFragment().show(this.currentFragment.parentFragmentManager, SeekIncrementDialogFragment.TAG)
        return true
    }
}
