/*
 * Chooses a dialog from the toggle event's ordinal. Ordinal 0 opens the sleep timer picker.
 * Ordinal 1 opens a yes/no dialog asking to confirm cancellation. Any other ordinal does nothing.
 */
package player.ui

import app.actiondialog.ActionDialogFragment
import app.sleeptimer.SleepTimerDialogFragment
import no.rensavo.presentation.player.FullScreenPlayerFragment
import ro.echo.R

class SleepModeToggleHandler(private val fragment: FullScreenPlayerFragment) : (SleepModeToggleEvent) -> Unit {
    override fun invoke(p1: SleepModeToggleEvent) {
        // Ordinals follow the declaration order of SleepModeToggleEvent, so reordering its
        // constants changes which dialog opens.
        val ordinal = p1.ordinal
        if (ordinal != 0) {
            // Second event asks for confirmation before cancelling the sleep timer
            if (ordinal == 1) {
                val builder = ActionDialogFragment.Builder(this.fragment.requireContext())
                builder.setTitle(R.string.tv_sleep_mode_cancel_title)
                builder.setMessage(R.string.tv_sleep_mode_cancel_message)
                builder.setPositiveButtonText(R.string.bt_yes)
                builder.setNegativeButtonText(R.string.bt_no)
                // The fixed tag identifies this dialog in the parent fragment manager.
                builder.show(this.fragment.parentFragmentManager, "sleep_timer_cancel_dialog")
            }
        } else {
            SleepTimerDialogFragment().show(this.fragment.parentFragmentManager, SleepTimerDialogFragment.TAG)
        }
    }
}
