/*
 * Fills the inner list with a fixed number of static placeholder cells while there are no
 * releases. Each cell inflates a placeholder layout, checks that its three child views exist, and
 * on bind resizes bottomDivider to a square of itemSize. The host RecyclerView's layout is
 * suppressed while this adapter is attached and released when it is detached. That way, swapping
 * in another adapter brings back normal layout.
 */
package mybooks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.DividerRowBinding
import ro.echo.R

internal class ReleasePlaceholderAdapter(
    private val itemSize: Int,
    private val itemCount: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class PlaceholderViewHolder(val binding: DividerRowBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = itemCount

    // Placeholders never change, so layout passes are suppressed while attached
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.suppressLayout(true)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Without this the inner list would stay frozen after it switches to the releases adapter.
        recyclerView.suppressLayout(false)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PlaceholderViewHolder).binding.bottomDivider.updateLayoutParams {
            // The view becomes a square; for example, an itemSize of 120 gives 120 by 120 pixels.
            height = itemSize
            width = itemSize
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_recent_release_placeholder, parent, false)

        // Every child view is required; a missing one fails with its resource name
        var missingId = R.id.bt_release_action
        val releaseAction = ViewBindings.findChildViewById<ImageButton>(itemView, R.id.bt_release_action)
        if (releaseAction != null) {
            missingId = R.id.iv_release
            val ivRelease = ViewBindings.findChildViewById<View>(itemView, R.id.iv_release)
            if (ivRelease != null) {
                missingId = R.id.tv_book_progress
                val tvBookProgress = ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_book_progress)
                if (tvBookProgress != null) {
                    return PlaceholderViewHolder(
                        DividerRowBinding(itemView as ConstraintLayout, releaseAction, ivRelease, tvBookProgress, 1)
                    )
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
        )
    }
}
