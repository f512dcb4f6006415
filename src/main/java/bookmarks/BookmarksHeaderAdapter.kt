/*
 * Renders a single header row for the bookmarks list, with a title and a checkbox that toggles
 * edit mode. onCreateViewHolder inflates the row and looks up both views. onBindViewHolder copies
 * editEnabled and selectAll into the checkbox. The listener writes each user toggle back into
 * selectAll and reports it through onEditToggled. Callers change editEnabled or selectAll and then
 * rebind the row for the change to appear.
 */
package bookmarks

import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.fragment.findViewByIdRecursive
import app.ui.binding.CheckableItemBinding
import app.resources2.getColorCompat
import ro.echo.R
import view.clicks.setVisibleIf
import android.view.LayoutInflater

class BookmarksHeaderAdapter(
    val onEditToggled: (Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val mode: BookmarksListMode = BookmarksListMode.PLAYER

    var editEnabled: Boolean = false

    var selectAll: Boolean = false

    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bookmarks_header, parent, false)
        // Holds the id of the lookup in progress, so the exception below names whichever view was
        // missing first.
        var missingId = R.id.cb_bookmarks_edit
        val checkBox = findViewByIdRecursive(R.id.cb_bookmarks_edit, view) as CheckBox?
        if (checkBox != null) {
            missingId = R.id.tv_bookmarks_title
            val label = findViewByIdRecursive(R.id.tv_bookmarks_title, view) as TextView?
            if (label != null) {
                return HeaderViewHolder(
                    binding = CheckableItemBinding(view as ConstraintLayout, checkBox, label)
                )
            }
        }
        // Reached only when one of the two lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HeaderViewHolder).binding.apply {
            val textColor = root.context.getColorCompat(R.color.tv_player_text_regular)
            // The text colour is only overridden when mode is PLAYER; otherwise the layout's own
            // colours stay.
            if (mode == BookmarksListMode.PLAYER) {
                label.setTextColor(textColor)
                checkBox.setTextColor(textColor)
            }
            checkBox.setVisibleIf(editEnabled)

            with(checkBox) {
                // Detaches the listener before setting isChecked, so restoring the state does not
                // fire onEditToggled or rewrite selectAll; it is reattached afterwards.
                setOnCheckedChangeListener(null)
                isChecked = selectAll
                // A checked box shows the done-editing label and an unchecked one shows the edit
                // label.
                setText(if (isChecked) R.string.tv_done_editing_bookmarks else R.string.tv_edit_bookmarks)
                setOnCheckedChangeListener(ToggleCheckListener(this))
            }
        }
    }

    inner class HeaderViewHolder(val binding: CheckableItemBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class ToggleCheckListener(private val checkBox: CheckBox) : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // Stores the user's choice so that a later rebind restores the same checked state.
            selectAll = isChecked
            checkBox.apply {
                setText(if (isChecked) R.string.tv_done_editing_bookmarks else R.string.tv_edit_bookmarks)
                onEditToggled(isChecked)
            }
        }
    }
}
