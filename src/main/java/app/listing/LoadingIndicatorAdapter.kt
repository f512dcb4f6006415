/*
 * Shows exactly one row, inflated from the loading indicator layout, with nothing to bind.
 */
package app.listing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ro.echo.R
import ro.echo.databinding.ItemLoadingIndicatorBinding

class LoadingIndicatorAdapter : RecyclerView.Adapter<LoadingIndicatorAdapter.LoadingViewHolder>() {
    override fun getItemCount() = 1
    /**
     * The layout resource id serves as the view type; onCreateViewHolder ignores viewType and
     * always inflates that layout.
     */
    override fun getItemViewType(position: Int) = R.layout.item_loading_indicator
    override fun onBindViewHolder(holder: LoadingViewHolder, position: Int) = Unit
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LoadingViewHolder(ItemLoadingIndicatorBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        ).root)

    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
