package app.browse

import android.view.View
import app.ui.binding.ItemBrowseSectionBinding
import view.clicks.hide
import view.clicks.setOnDebouncedClick
import view.clicks.setVisibleIf
import app.content3.BrowseSectionViewData
import app.dispatch.TaskRunner
import app.listing.BaseViewHolder
import app.listing.ScrollOffsetStore
import app.model.Link

class SectionViewHolder(
    internal val binding: ItemBrowseSectionBinding,
    private val adapter: BaseReleaseAdapter<*>,
    private val onActionClick: (dispatchArg: String?, link: Link?) -> Unit,
    private val positionHandler: ScrollOffsetStore
) : BaseViewHolder<BrowseSectionViewData>(binding) {

    override fun bind(item: BrowseSectionViewData) = with(binding) {
        // Holder views are recycled across items, so scroll listeners left from an earlier bind
        // are removed first.
        recyclerView.clearOnScrollListeners()
        // 3 selects the task variant
        val taskRunner = TaskRunner(this@SectionViewHolder, binding, recyclerView, 3)
        // The shared adapter is refilled on every bind.
        adapter.bindItems(item.items, taskRunner)
        val title = item.title
        val link = item.link
        when {
            // A header row shows when there is a title, a link, or both.
            !title.isNullOrEmpty() || link != null -> {
                // INVISIBLE keeps the title's space, so a link-only section still lays out its
                // button in place.
                tvSectionTitle.visibility = if (!title.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
                tvSectionTitle.text = item.title

                if (link != null) {
                    btSectionAction.setVisibleIf(true)
                    btSectionAction.setOnDebouncedClick {
                        onActionClick(item.title, item.link)
                    }
                } else {
                    btSectionAction.hide()
                }
            }
            else -> {
                tvSectionTitle.hide()
                btSectionAction.hide()
            }
        }
    }

    companion object {
        const val ZERO = 0
    }
}
