/*
 * Switches the collection toolbar between edit and done when its toggle changes. It also sets the
 * fragment adapter's editing flag and rebinds every row, so the delete buttons appear or hide.
 */
package app.collection.editable

import android.widget.CompoundButton
import app.ui.binding.ToolbarEditBinding
import ro.echo.R

class EditToggleListener(
    private val binding: ToolbarEditBinding,
    private val fragment: ReleaseCollectionFragment,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        button: CompoundButton,
        isChecked: Boolean,
    ) {
        with(binding) {
            editButton.setText(if (isChecked) R.string.bt_done else R.string.bt_edit)
            with(fragment.editableReleaseAdapter) {
                editing = isChecked
                // Setting editing alone does not refresh the visible rows. The full-range change
                // with a null payload forces every bound row to bind again.
                notifyItemRangeChanged(0, itemCount, null)
            }
        }
    }
}
