/*
 * Lists the section tabs as rows built from the fixed ALL_SECTIONS order, leaving out each toggled
 * tab whose enabled entry isn't true. Counts and enabled flags are kept in two maps that outlive
 * list submissions. A new count rebinds only its own row, while a new enabled flag recomputes the
 * list and resubmits it for diffing. Each bind reads the count map, so the latest count appears
 * whenever a row is drawn.
 */
package mybooks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import no.rensavo.presentation.common.view.setFullSpan
import ro.echo.R
import view.clicks.setOnDebouncedClick

/**
 * The My Books sections (borrowed, favourites, downloaded, finished, reviewed, purchased), one row
 * each with its release count. Borrowed, favourites and purchased show only while the user's
 * feature for them is enabled. A click on a row hands its tab to onSectionClick.
 */
class MyBooksSectionItemAdapter(
    private val inflater: LayoutInflater,
    private val onSectionClick: (SectionTab) -> Unit,
) : ListAdapter<SectionTab, MyBooksSectionItemAdapter.SectionViewHolder>(SectionDiff) {

    private val counts = HashMap<SectionTab, Int>()
    /**
     * A tab with no entry counts as disabled, the same as false.
     */
    private val enabled = HashMap<SectionTab, Boolean>()

    /**
     * This runs after the two maps above are initialized, since declaration order sets init order.
     * The first list holds no toggled tab: Downloaded, Finished and Reviewed, three rows.
     */
    init {
        submitSections()
    }

    fun submitBorrowedCount(count: Int) = submitCount(SectionTab.BorrowedTab.INSTANCE, count)

    fun submitFavoritesCount(count: Int) = submitCount(SectionTab.FavoritesTab.INSTANCE, count)

    fun submitDownloadedCount(count: Int) = submitCount(SectionTab.DownloadedTab.INSTANCE, count)

    fun submitFinishedCount(count: Int) = submitCount(SectionTab.FinishedTab.INSTANCE, count)

    fun submitReviewedCount(count: Int) = submitCount(SectionTab.ReviewedTab.INSTANCE, count)

    fun submitPurchasedCount(count: Int) = submitCount(SectionTab.PurchasedTab.INSTANCE, count)

    fun submitBorrowedAccessibility(isEnabled: Boolean) = submitEnabled(SectionTab.BorrowedTab.INSTANCE, isEnabled)

    fun submitFavoritesAccessibility(isEnabled: Boolean) = submitEnabled(SectionTab.FavoritesTab.INSTANCE, isEnabled)

    fun submitPurchasedAccessibility(isEnabled: Boolean) = submitEnabled(SectionTab.PurchasedTab.INSTANCE, isEnabled)

    /** Called by the rows' click handlers. */
    fun onTabClick(tab: SectionTab) = onSectionClick(tab)

    private fun submitCount(tab: SectionTab, count: Int) {
        counts[tab] = count
        val position = currentList.indexOf(tab)
        // A hidden tab gives -1, so its count is only stored. It shows once the tab is listed and
        // bound.
        if (position >= 0) notifyItemChanged(position)
    }

    private fun submitEnabled(tab: SectionTab, isEnabled: Boolean) {
        enabled[tab] = isEnabled
        // Every call resubmits, even if the flag is unchanged; the diff then finds nothing. For
        // example, enabling Purchased appends it after Reviewed, whatever order the flags arrive
        // in.
        submitSections()
    }

    private fun submitSections() {
        // Untoggled tabs always pass. Toggled ones pass only for an explicit true.
        submitList(ALL_SECTIONS.filter { it !in TOGGLED_SECTIONS || enabled[it] == true })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        // attachToParent is false because RecyclerView adds the row itself.
        val view = inflater.inflate(R.layout.item_my_books_section, parent, false)
        view.setFullSpan()
        return SectionViewHolder(view)
    }

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        val tab = getItem(position)
        holder.icon.setImageResource(tab.iconRes())
        holder.title.setText(tab.titleRes())
        // A missing count shows an empty text, while a count of 0 shows "0".
        holder.count.text = counts[tab]?.toString().orEmpty()
        // The handler is rebuilt each bind with the row's current tab.
        holder.itemView.setOnDebouncedClick(ReleaseItemClickHandler(this, tab))
    }

    class SectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_section_icon)
        val title: TextView = view.findViewById(R.id.tv_section_title)
        val count: TextView = view.findViewById(R.id.tv_section_count)
    }

    private object SectionDiff : DiffUtil.ItemCallback<SectionTab>() {
        override fun areItemsTheSame(oldItem: SectionTab, newItem: SectionTab) = SameIdComparator(oldItem, newItem)

        /**
         * Counts aren't part of a tab, so a count change never shows in this diff. submitCount
         * therefore notifies the row itself.
         */
        override fun areContentsTheSame(oldItem: SectionTab, newItem: SectionTab) = oldItem == newItem
    }

    private companion object {
        val ALL_SECTIONS: List<SectionTab> = listOf(
            SectionTab.BorrowedTab.INSTANCE,
            SectionTab.FavoritesTab.INSTANCE,
            SectionTab.DownloadedTab.INSTANCE,
            SectionTab.FinishedTab.INSTANCE,
            SectionTab.ReviewedTab.INSTANCE,
            SectionTab.PurchasedTab.INSTANCE,
        )
        val TOGGLED_SECTIONS: Set<SectionTab> = setOf(
            SectionTab.BorrowedTab.INSTANCE,
            SectionTab.FavoritesTab.INSTANCE,
            SectionTab.PurchasedTab.INSTANCE,
        )
    }
}
