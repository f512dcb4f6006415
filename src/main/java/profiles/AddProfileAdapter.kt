/*
 * Shows one fixed row that calls the constructor's callback when tapped. onCreateViewHolder
 * inflates the row and checks that its two required children exist before wrapping the root, and
 * onBindViewHolder attaches the tap handler.
 */
package profiles

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ContainerBinding
import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import com.google.android.material.textview.MaterialTextView
import ro.echo.R
import view.clicks.setOnDebouncedClick

internal class AddProfileAdapter(
    private val onAddClick: () -> Unit
) : RecyclerView.Adapter<AddProfileAdapter.AddProfileViewHolder>() {

    /**
     * The list always holds exactly one row, so the position argument is never read when binding.
     */
    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddProfileViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_add_profile, parent, false)
        // Binds the layout's views, failing if a required child is absent.
        var missingId = R.id.container_add_profile
        // missingId is set just before each lookup, so a failed lookup makes the exception name
        // the first absent view. For example, a layout lacking only tv_add_profile reports that
        // ID. The found views are only checked and are not kept.
        if ((ViewBindings.findChildViewById<View>(view, R.id.container_add_profile) as FrameLayout?) != null) {
            missingId = R.id.tv_add_profile
            if ((ViewBindings.findChildViewById<View>(view, R.id.tv_add_profile) as MaterialTextView?) != null) {
                return AddProfileViewHolder(
                    binding = ContainerBinding(view as ConstraintLayout),
                )
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: AddProfileViewHolder, position: Int) {
        holder.binding.root.setOnDebouncedClick { onAddClick() }
    }

    inner class AddProfileViewHolder(val binding: ContainerBinding) : RecyclerView.ViewHolder(binding.root)
}
