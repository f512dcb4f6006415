/*
 * Shows exactly one static row, a button that calls the supplied callback on a debounced tap.
 */
package app.editable.adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ButtonPairBinding
import com.google.android.material.button.MaterialButton
import android.view.LayoutInflater
import android.view.ViewGroup
import ro.echo.R
import view.clicks.setOnDebouncedClick

class SeeAllReleasesAdapter(
    private val onSeeAllClick: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = 1

    /**
     * The layout resource id doubles as the view type, so the one row always maps to the layout
     * inflated below.
     */
    override fun getItemViewType(position: Int): Int = R.layout.item_see_all_releases

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // No binding needed for static "See All" button
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_see_all_releases, parent, false)
            ?: throw NullPointerException("rootView")
        // The layout's root view must be a MaterialButton, or this cast throws.
        val button = view as MaterialButton
        // The same button fills both slots of the pair binding.
        val holder = SeeAllViewHolder(ButtonPairBinding(button, button))
        // The listener is set once at creation because the row has no per-position data to rebind.
        holder.binding.primaryButton.setOnDebouncedClick {
            onSeeAllClick()
        }
        return holder
    }

    inner class SeeAllViewHolder(
        val binding: ButtonPairBinding
    ) : RecyclerView.ViewHolder(binding.primaryButton)
}
