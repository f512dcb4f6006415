/*
 * A single-item RecyclerView adapter that shows a car-mode button. When the button is tapped (with
 * debouncing), it reports a screen point derived from the button's position to the constructor
 * callback. onCreateViewHolder inflates the item layout and wraps it in a binding, and
 * onBindViewHolder attaches the click handler.
 */
package player.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.listing.BaseViewHolder
import app.ui.binding.FrameButtonBinding
import app.fragment.findViewByIdRecursive
import view.clicks.setOnDebouncedClick
import com.google.android.material.button.MaterialButton
import ro.echo.R

/**
 * The callback receives a two-element array of screen pixels, x first and then y.
 */
class CarModeAdapter(private val onPositionListener: ((IntArray) -> Unit)) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class CarModeViewHolder(private val itemBinding: FrameButtonBinding) : BaseViewHolder<Unit>(itemBinding) {
        override fun bind(item: Unit) {
            itemBinding.button.setOnDebouncedClick { view ->
                val location = IntArray(2)
                val coordinates = IntArray(2)
                view.getLocationOnScreen(location)
                // Horizontal centre of the button, half its height above its top edge
                coordinates[0] = view.width / 2 + location[0]
                // For example, a button at screen (100, 400) with width 80 and height 40 gives the
                // point (140, 380).
                coordinates[1] = location[1] - view.height / 2
                onPositionListener.invoke(coordinates)
            }
        }
    }

    /**
     * There is always exactly one item, so the position arguments are never consulted.
     */
    override fun getItemCount() = 1

    /**
     * The cast holds because onCreateViewHolder only ever creates CarModeViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CarModeViewHolder).bind(Unit)
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_car_mode, parent, false)
        // If the layout lacks bt_car_mode, this fails at once with a message naming the missing
        // resource.
        val button = findViewByIdRecursive(R.id.bt_car_mode, itemView) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.bt_car_mode))
        // The layout root must be a FrameLayout; otherwise this cast throws ClassCastException.
        val binding = FrameButtonBinding(itemView as FrameLayout, button)
        return CarModeViewHolder(binding)
    }
}
