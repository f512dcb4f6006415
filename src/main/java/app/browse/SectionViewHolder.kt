/*
 * Binds a browse section row. Its items go to the child adapter together with a TaskRunner built
 * from this holder. The title and action button are then shown or hidden according to the
 * section's title, its link and the footer flag.
 */
package app.browse

import android.view.View
import app.ui.binding.ItemBrowseSectionBinding
import view.clicks.hide
import view.clicks.setOnDebouncedClick
import view.clicks.setVisibleIf
import app.content3.BrowseSectionViewData
import app.listing.BaseViewHolder
import app.listing.ScrollOffsetStore
import app.model.Link

class SectionViewHolder(
    internal val binding: ItemBrowseSectionBinding,
    private val adapter: BaseReleaseAdapter<*>,
    private val onActionClick: (dispatchArg: String?, link: Link) -> Unit,
    internal val positionHandler: ScrollOffsetStore
) : BaseViewHolder<BrowseSectionViewData>(binding) {

    override fun bind(item: BrowseSectionViewData) = with(binding) {
        // Removes the scroll listeners this recycled holder's list had from its previous section.
        itemsView.clearOnScrollListeners()
        // 3 selects the task variant
        val taskRunner = TaskRunner(this@SectionViewHolder, binding, itemsView, 3)
        adapter.submitList(item.items, taskRunner)
        val title = item.title
        val link = item.link
        when {
            !title.isNullOrEmpty() || link != null -> {
                // INVISIBLE rather than GONE keeps the title's layout space when only a link
                // exists.
                tvSectionTitle.visibility = if (!title.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
                tvSectionTitle.text = item.title

                // The button appears only when there is a link and footerVisible is true. Its
                // click passes the section title, which may be null, along with the link.
                if (link != null && footerVisible) {
                    btSectionAction.setVisibleIf(true)
                    btSectionAction.setOnDebouncedClick {
                        onActionClick(item.title, link)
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

    /**
     * False hides the section's action button whatever link the section has; tag sections set it.
     */
    private var footerVisible = true

    /**
     * Takes effect at the next bind. Views that are already bound do not change.
     */
    fun setFooterVisible(visible: Boolean) {
        footerVisible = visible
    }

    companion object {
        const val ZERO = 0
    }
}
