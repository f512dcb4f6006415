/*
 * Supplies a single static placeholder row to a RecyclerView. The item count is fixed at one, the
 * view holder wraps an inflated PlaceholderView, and binding does nothing.
 */
package mybooks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import no.rensavo.presentation.common.view.PlaceholderView
import no.rensavo.presentation.common.view.setFullSpan
import ro.echo.R

class PlaceholderAdapter(
    private val inflater: LayoutInflater,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceholderViewHolder {
        val rootView = inflater.inflate(R.layout.item_bookshelves_placeholder, parent, false)
        // The cast requires the root of the layout to be a PlaceholderView, and otherwise throws
        // ClassCastException.
        val placeholderView = rootView as PlaceholderView
        placeholderView.setFullSpan()
        return PlaceholderViewHolder(placeholderView)
    }

    // The placeholder is static, so there is nothing to bind.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    /**
     * The count is always one whatever the data, so the placeholder shows whenever this adapter is
     * attached.
     */
    override fun getItemCount() = 1

    inner class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
