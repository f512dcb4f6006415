/*
 * Switches the reader's bookmark list in and out of edit mode when the toggle changes. It updates
 * the toggle's label and the adapter's delete flag, then refreshes every row.
 */
package app.sections

import android.widget.CompoundButton
import no.rensavo.databinding.DialogFragmentReaderContentBinding
import ro.echo.R

class BookmarkSwitchListener(
    val binding: DialogFragmentReaderContentBinding,
    val owner: ReaderContentDialogFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            binding.cbBookmarksEdit.setText(R.string.tv_done_editing_bookmarks)
        } else {
            binding.cbBookmarksEdit.setText(R.string.tv_edit_bookmarks)
        }
        // The adapter is read from the owner on each change, so the current instance is updated.
        val adapter = owner.bookmarksAdapter
        adapter.showDelete = isChecked
        // Notify every row so it redraws for the new editing state
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }
}
