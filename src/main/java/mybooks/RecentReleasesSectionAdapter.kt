/*
 * Presents the recent releases as one full-span row of an outer list, whose inner horizontal list
 * switches between a fixed set of placeholder cells and the real releases. The releases field is
 * only read in onBindViewHolder, so assigning it changes nothing until the row is bound again. A
 * non-empty list installs the releases adapter and submits the bundles along with a
 * scroll-restoring runnable. An empty list, including the initial one, installs the placeholder
 * adapter.
 */
package mybooks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ui.binding.TopBottomListBinding
import util.format.ImageLoader
import app.listing.HorizontalMarginItemDecoration
import app.listing.RecyclerViewHelper
import app.listing.ScrollOffsetStore
import app.model.ReleaseBundle
import app.content3.ActivePlaybackItemViewData
import no.rensavo.presentation.common.view.setFullSpan
import ro.echo.R

class RecentReleasesSectionAdapter(
    imageLoader: ImageLoader,
    val viewTracker: ScrollOffsetStore,
    val inflater: LayoutInflater,
    configuration: ItemConfiguration,
    placeholderItemCount: Int

): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // State reflects presentation of actual data
    var releases: List<ReleaseBundle> = emptyList()

    /**
     * The placeholder cells use the same defaultItemSize as real items, and there are
     * placeholderItemCount of them.
     */
    internal val placeholderAdapter: ReleasePlaceholderAdapter =
        ReleasePlaceholderAdapter(
            itemSize = configuration.defaultItemSize,
            itemCount = placeholderItemCount
        )

    /**
     * Built once per section adapter, so every bind that has releases hands this same instance to
     * the inner list.
     */
    val releasesAdapter: MyBooksItemCallbacks =
        MyBooksItemCallbacks(
            imageLoader = imageLoader,
            defaultItemSize = configuration.defaultItemSize,
            onItemActionClick = configuration.onItemActionClick,
            onItemClick = configuration.onItemClick
        )

    /**
     * onItemClick receives a String, while onItemActionClick receives the whole ReleaseBundle.
     */
    data class ItemConfiguration(
        val defaultItemSize: Int,
        val onItemClick: (String) -> Unit,
        val onItemActionClick: (ReleaseBundle) -> Unit
        )

    class SectionViewHolder(val binding: TopBottomListBinding): RecyclerView.ViewHolder(binding.topList){
        init {

            binding.topList.context.let { context ->
                // Adds horizontal spacing between the release items
                val spaceItemDecoration = HorizontalMarginItemDecoration(
                    context = context,
                    marginResId = R.dimen.rv_release_item_margin,
                    includeStart = false,
                    includeEnd = false
                )

                // This runs once per holder in init, so rebinding a recycled holder does not add
                // the margin again.
                binding.bottomList.addItemDecoration(spaceItemDecoration)

                // Item changes are applied without change animations
                (binding.bottomList.getItemAnimator() as SimpleItemAnimator).supportsChangeAnimations = false
            }
        }

        companion object {
            const val DEFAULT_OFFSET = 0
        }
    }

    /** Which release plays now; its action button shows pause. */
    fun submitActiveRelease(active: ActivePlaybackItemViewData?) = releasesAdapter.submitActiveRelease(active)

    override fun getItemCount(): Int = 1 // Single view can be used for placeholders or final view depending on the state.

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding: TopBottomListBinding =
            inflater.inflate(
                R.layout.item_my_books_recent_releases_section,
                parent,
                false
            ).let {
                if (it == null) throw NullPointerException("rootView")
                val rootView = it as RecyclerView
                // Both binding slots get the same inflated RecyclerView, so topList and bottomList
                // refer to one view.
                TopBottomListBinding(rootView, rootView)
            }

        binding.root.setFullSpan()

        return SectionViewHolder(binding)
    }

    // The section is a single item; its list shows the releases or, while there are none, the placeholders

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder only ever creates SectionViewHolder.
        val localView = (holder as SectionViewHolder).binding.bottomList
        if(releases.isNotEmpty())
        {
            RecyclerViewHelper.setAdapterIfChanged(localView, releasesAdapter)
            // Scroll listeners left on the inner list by earlier binds are dropped before the list
            // is submitted again.
            localView.clearOnScrollListeners()

            // The runnable is built from this adapter and the inner list, and is passed alongside
            // the releases when they are submitted.
            releasesAdapter.submitList(
                releases,
                RestoreScrollOffsetRunnable(this@RecentReleasesSectionAdapter, localView)
            )
        } else {
            // With no releases the placeholder adapter is installed, which freezes the inner
            // list's layout while it is attached.
            RecyclerViewHelper.setAdapterIfChanged(localView, placeholderAdapter)
        }
    }
}
