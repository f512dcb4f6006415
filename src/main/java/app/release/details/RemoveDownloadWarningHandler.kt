/*
 * Shows a remove-download warning dialog built from the received string, with warning title and
 * remove and cancel buttons. The dialog is shown on the parent fragment manager under the
 * fragment's removeDownloadTag.
 */
package app.release.details

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.actiondialog.ActionDialogFragment
import app.actiondialog.ActionDialogParams
import ro.echo.R
import androidx.core.os.bundleOf

class RemoveDownloadWarningHandler(private val receiver: ReleaseDetailsFragment2) : Function1<String, Unit> {
    override fun invoke(p1: String): Unit {
        var ctx: Context = receiver.requireContext()
        var title: String = ctx.getString(R.string.tv_warning_title)
        var text: String = receiver.getString(R.string.tv_remove_download_message, p1)
        var positive: CharSequence = ctx.getText(R.string.bt_remove_download)
        var negative: CharSequence = ctx.getText(R.string.bt_cancel)
        // This string serves as both the params tag and the fragment tag; the cast throws when the
        // value is not a String.
        var tag: String = receiver.removeDownloadTag.value as String
        var fm: FragmentManager = receiver.parentFragmentManager
        var params = ActionDialogParams(tag, title, text, positive, negative, null, true, null)
        var frag: ActionDialogFragment = ActionDialogFragment()
        // Passing params through the arguments bundle under "params" lets them survive fragment
        // recreation.
        frag.arguments = bundleOf("params" to params)
        frag.show(fm, tag)
    }
}
