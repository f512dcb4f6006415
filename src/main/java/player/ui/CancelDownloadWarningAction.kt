/*
 * Shows a warning dialog asking to remove a download, with the given author name filled into the
 * message. Texts come from the fragment's resources, and the parameters reach ActionDialogFragment
 * under the "params" argument key. The "cancel_download_warning_dialog" string is both the params'
 * first value and the FragmentManager tag.
 */
package player.ui

import androidx.core.os.bundleOf
import app.actiondialog.ActionDialogFragment
import app.actiondialog.ActionDialogParams
import no.rensavo.presentation.player.FullScreenPlayerFragment
import ro.echo.R

internal class CancelDownloadWarningAction(
    private val fragment: FullScreenPlayerFragment
) : (String) -> Unit {

    override fun invoke(author: String) {
        val context = fragment.requireContext()
        val title = context.getString(R.string.tv_warning_title)
        val message = fragment.getString(R.string.tv_remove_download_message, author)
        val positiveText = context.getText(R.string.bt_remove_download)
        val negativeText = context.getText(R.string.bt_cancel)
        val fragmentManager = fragment.parentFragmentManager
        val params = ActionDialogParams(
            "cancel_download_warning_dialog",
            title,
            message,
            positiveText,
            negativeText,
            null,
            true,
            null
        )
        ActionDialogFragment().apply {
            arguments = bundleOf("params" to params)
        }.show(fragmentManager, "cancel_download_warning_dialog")
    }
}
