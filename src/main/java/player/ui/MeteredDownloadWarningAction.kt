/*
 * Shows a yes/no warning dialog, built with ActionDialogFragment.Builder from string resources,
 * whose message is the download-only-on-Wi-Fi text. The Unit argument is ignored, and the dialog
 * is shown under the tag "metered_download_warning_dialog".
 */
package player.ui

import app.actiondialog.ActionDialogFragment
import no.rensavo.presentation.player.FullScreenPlayerFragment
import ro.echo.R

internal class MeteredDownloadWarningAction(
    private val fragment: FullScreenPlayerFragment
) : (Unit) -> Unit {

    override fun invoke(x: Unit) {
        ActionDialogFragment.Builder(fragment.requireContext()).apply {
            setTitle(R.string.tv_warning_title)
            setMessage(R.string.tv_download_only_on_wifi_message)
            setPositiveButtonText(R.string.bt_yes)
            setNegativeButtonText(R.string.bt_no)
        }.show(
                fragment.parentFragmentManager,
                "metered_download_warning_dialog"
            )
    }
}
