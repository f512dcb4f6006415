/*
 * Shows a warning dialog before a download is removed, with the given string placed into the
 * removal message. The dialog gets its ActionDialogParams under the "params" argument key. It is
 * shown on the fragment's parent fragment manager, using the same tag that the params carry.
 */
package player.ui

import app.actiondialog.ActionDialogFragment
import app.actiondialog.ActionDialogParams
import arguments.putArguments
import no.rensavo.presentation.player.FullScreenPlayerFragment
import ro.echo.R

internal class RemoveDownloadWarningRef(private val receiver: FullScreenPlayerFragment) : (String) -> Unit {
    override fun invoke(p1: String) {
        // The fragment must be attached, because requireContext throws if it has no context.
        ActionDialogFragment().putArguments(
            "params" to ActionDialogParams(
                tag = "remove_download_warning_dialog",
                title = receiver.requireContext().getString(R.string.tv_warning_title),
                message = receiver.getString(R.string.tv_remove_download_message, p1),
                positiveButtonText = receiver.requireContext().getText(R.string.bt_remove_download),
                negativeButtonText = receiver.requireContext().getText(R.string.bt_cancel),
                null,
                true,
                null,
            )
        ).show(receiver.parentFragmentManager, "remove_download_warning_dialog")
    }
}
