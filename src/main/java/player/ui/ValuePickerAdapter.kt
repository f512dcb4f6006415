/*
 * RecyclerView adapter that shows count items, all inflated from one image layout. Binding only
 * stores each item's position in the item view's tag.
 */
package player.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import ro.echo.R

internal class ValuePickerAdapter : RecyclerView.Adapter<ValuePickerAdapter.ToggleViewHolder>() {

    /**
     * getItemCount returns this value unchanged, so 0 gives an empty list.
     */
    var count = 0

    inner class ToggleViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The tag is rewritten on every bind, so a recycled view always carries the position it was
     * last bound to.
     */
    override fun onBindViewHolder(holder: ToggleViewHolder, position: Int) {
        // Save the position of the current view holder as a tag of the view
        holder.itemView.tag = position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToggleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_value_picker, parent, false)
            ?: throw NullPointerException("rootView")
        // The cast throws if the root of the inflated layout is not an ImageView.
        return ToggleViewHolder(view as ImageView)
    }

    override fun getItemCount(): Int {
        return count
    }
}
