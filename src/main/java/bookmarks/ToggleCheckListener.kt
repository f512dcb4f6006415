/*
 * Reacts to the edit checkbox: it stores the state as the owner's selectAll, swaps the label
 * between the done and edit texts, then reports that stored state through onEditToggled.
 */
package bookmarks

import android.widget.CheckBox
import android.widget.CompoundButton
import ro.echo.R

internal class ToggleCheckListener(private val owner: BookmarksHeaderAdapter, private val checkBox: CheckBox) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        owner.selectAll = isChecked
        checkBox.setText(if (isChecked) R.string.tv_done_editing_bookmarks else R.string.tv_edit_bookmarks)
        owner.onEditToggled(owner.selectAll)
    }
}
