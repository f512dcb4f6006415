/*
 * Single-row adapter whose row is a button labelled with the current sort. selectedSort starts
 * from sortingState. SortButtonClickListener later updates selectedSort and sortingState together
 * and calls onSortSelected. Each bind turns selectedSort into a label and attaches a new listener
 * bound to this adapter.
 */
package app.listing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.MenuRes
import androidx.recyclerview.widget.RecyclerView
import app.model.SortType
import app.ui.binding.ButtonLayoutBinding
import no.rensavo.presentation.common.view.SortingOptionsStateHandler
import no.rensavo.presentation.common.view.setFullSpan
import ro.echo.R
import view.clicks.setOnDebouncedClick

internal class SortingOptionsAdapter(
    val onSortSelected: (SortType) -> Unit,
    internal val sortingState: SortingOptionsStateHandler,
    @MenuRes val menuRes: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read from sortingState only at construction; after that it changes only through the click
     * listener or direct assignment.
     */
    internal var selectedSort = sortingState.sortType

    override fun getItemCount(): Int = 1

    /**
     * The layout resource id serves as the view type.
     */
    override fun getItemViewType(position: Int): Int = R.layout.item_sorting_options

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as SortingViewHolder) {
            with(binding) {
                val text = with(root.context) {

                    // Any SortType not listed gives null text, which leaves the button label
                    // empty.
                    when (selectedSort) {
                        SortType.TITLE -> getString(R.string.menu_sort_option_book_title)
                        SortType.AUTHOR_NAME -> getString(R.string.menu_sort_option_author_name)
                        SortType.DATE_OF_PUBLICATION -> getString(R.string.menu_sort_option_release_date)
                        else -> null
                    }
                }

                button.also {
                    it.text = text
                    // Clicks are debounced. The listener receives this adapter so it can change
                    // selectedSort and menuRes-driven choices take effect here.
                    it.setOnDebouncedClick(SortButtonClickListener(it, this@SortingOptionsAdapter))
                }
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the view itself, and setFullSpan lets the
     * row take the whole width.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SortingViewHolder(ButtonLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)).apply {
            binding.root.setFullSpan()
        }

    inner class SortingViewHolder(val binding: ButtonLayoutBinding) : RecyclerView.ViewHolder(binding.root)
}
