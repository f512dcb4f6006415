/*
 * Single-item adapter that shows the placeholder layout as its only row and binds nothing.
 */
package bookmarks

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import no.rensavo.presentation.common.view.PlaceholderView
import ro.echo.R
import android.view.LayoutInflater

class PlaceholderAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflated root must be a PlaceholderView, or the cast below throws
        // ClassCastException.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bookmarks_placeholder, parent, false)
            ?: throw NullPointerException("rootView")
        return PlaceholderViewHolder(view as PlaceholderView)
    }

    /**
     * Left empty because nothing changes per bind; the inflated view is shown as it is.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) { }

    inner class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
