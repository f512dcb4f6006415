/*
 * Shows a vertical list of series sections, each with a title, a see-all button and a nested
 * horizontal list of releases. onCreateViewHolder builds one inner HorizontalReleaseAdapter per
 * view holder and sets up its RecyclerView once. bind then refills that same inner adapter with
 * the releases of whichever series bundle the holder is showing.
 */
package app.bookshelf.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.listing.addDefaultDecoration
import app.ui.binding.ItemReleaseDetailsSeriesSectionBinding
import view.clicks.setOnDebouncedClick
import view.clicks.setVisibleIf

class SeriesSectionAdapter(
    val onSeeAllClick: (String) -> Unit,
    val onSeriesClick: (seriesId: String, initialReleaseId: Int) -> Unit,
    val imageLoader: util.format.DateFormatter,
    val seriesCallbacks: util.format.ImageLoader,
    val itemClickHandler: app.listing.ScrollOffsetStore,
    val showSeeAll: Boolean,
) : app.listing.BaseListAdapter<app.model.SeriesBundle, SeriesSectionAdapter.SectionViewHolder>(DiffCallback) {

    inner class SectionViewHolder(
        val sectionBinding: ItemReleaseDetailsSeriesSectionBinding,
        val sectionAdapter: HorizontalReleaseAdapter
    ) : app.listing.BaseViewHolder<app.model.SeriesBundle>(sectionBinding) {

        override fun bind(item: app.model.SeriesBundle) {
            with(sectionBinding) {
                // The click handler is built from the current item on every bind, so a recycled
                // holder acts for its new series.
                btSeeAllSeries.setOnDebouncedClick(ReleaseIdClick(this@SeriesSectionAdapter, item))

                val title = item.series.title
                tvSectionTitle.text = title
                // A blank title, whether empty or whitespace only, hides the title view instead of
                // leaving an empty line.
                tvSectionTitle.setVisibleIf(!title.isBlank())

                // Drop scroll listeners left over from a previously bound item
                rvSectionItems.clearOnScrollListeners()
                // adapterPosition is read at bind time and passed in as the submitList callback,
                // so the runnable targets this section's position once the new releases are handed
                // over.
                val positionRunnable = ScrollToPositionRunnable(this@SeriesSectionAdapter, rvSectionItems, adapterPosition)
                sectionAdapter.submitList(item.releases, positionRunnable)
                rvSectionItems.adapter = sectionAdapter
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        val binding = ItemReleaseDetailsSeriesSectionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Each holder gets its own inner adapter, reused across binds. imageLoader, typed as a
        // DateFormatter, goes to dateTimeFormatter, and seriesCallbacks, typed as an ImageLoader,
        // goes to imageLoader. showSeeAll sets showReleaseType.
        val innerAdapter = HorizontalReleaseAdapter(
            imageLoader = seriesCallbacks,
            showReleaseType = showSeeAll,
            onItemClick = onSeriesClick,
            dateTimeFormatter = imageLoader
        )
        return SectionViewHolder(
            binding,
            innerAdapter
        ).apply {
            // This setup runs only once, when the holder is created, so rebinding never stacks a
            // second decoration. The item animator is switched off.
            sectionBinding.rvSectionItems.itemAnimator = null
            sectionBinding.rvSectionItems.layoutManager =
                ReleaseLayoutHelper.createSquareLayoutManager(parent.context)
            sectionBinding.rvSectionItems.addDefaultDecoration(false)
        }
    }
}
