/*
 * Shows a list of browse sections, each with a title, an action button and a nested RecyclerView
 * of items. getItemViewType turns each section's style into a view type. onCreateViewHolder uses
 * that type once to pick the child adapter and layout manager and to wire them into a new
 * SectionViewHolder. onBindViewHolder then only sets the background and passes the section data to
 * the holder. The shared pool and the click and formatting callbacks given to the constructor are
 * handed down to the child adapters.
 */
package app.browse

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.content3.BrowseItemViewData
import app.content3.BrowseSectionViewData
import app.listing.BaseListAdapter
import app.listing.RecyclerViewHelper
import app.listing.ScrollOffsetStore
import app.model.SectionType
import app.model.Link
import app.resources2.getIntegerRes
import app.ui.binding.ItemBrowseSectionBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import no.rensavo.presentation.browse.BrowseLinearLayoutManager
import no.rensavo.presentation.browse.BrowseProfileLayoutManager
import no.rensavo.presentation.browse.BrowseTagLayoutManager
import util.format.DateFormatter
import util.format.ImageLoader
import ro.echo.R

class BrowseSectionAdapter(
    private val onItemClick: (BrowseItemViewData) -> Unit,
    private val onActionClick: (String?, Link) -> Unit,
    private val itemCallbacks: DateFormatter,
    private val tagCallbacks: ImageLoader,
    private val footerCallbacks: ScrollOffsetStore,
    private val showAll: Boolean
) :
    BaseListAdapter<BrowseSectionViewData, SectionViewHolder>(ItemEqualityComparator) {
    /**
     * One pool shared by every section holder of view type 2, so item views from one such section
     * can be reused by another. The other types keep their own pools.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    /**
     * Any style not listed falls back to 2, the same type as IMAGE_SMALL, so such a section is
     * shown with ReleaseListAdapter.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).style) {
            SectionType.IMAGE_LARGE -> 0
            SectionType.IMAGE_MEDIUM -> 1
            SectionType.IMAGE_SMALL -> 2
            SectionType.TAG -> 3
            SectionType.IMAGE_PROFILE -> 4
            else -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_browse_section, parent, false)

        // Reports the first view of the layout that could not be found.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The barrier and guideline are looked up only so that a layout missing them fails here.
        // Their results are not passed to the binding.
        ViewBindings.findChildViewById<Barrier>(view, R.id.br_section_items) ?: missingView(R.id.br_section_items)
        val layout = view as ConstraintLayout
        val actionButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.bt_section_action)
            ?: missingView(R.id.bt_section_action)
        ViewBindings.findChildViewById<Guideline>(view, R.id.gl_end) ?: missingView(R.id.gl_end)
        val itemsView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_section_items)
            ?: missingView(R.id.rv_section_items)
        val titleView = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tv_section_title)
            ?: missingView(R.id.tv_section_title)
        val binding = ItemBrowseSectionBinding(layout, layout, actionButton, itemsView, titleView)

        // The child adapter is fixed per holder. A holder is only rebound with sections of the
        // same view type, so it never needs to swap adapters. The else branch cannot be reached
        // while getItemViewType returns only 0 to 4.
        val adapter: BaseReleaseAdapter<*> = when (viewType) {
            0 -> BannerAdapter(onItemClick, tagCallbacks)
            1 -> MediumItemAdapter(onItemClick, tagCallbacks)
            2 -> ReleaseListAdapter(itemCallbacks, tagCallbacks, showAll, onItemClick)
            3 -> TagAdapter(onItemClick)
            4 -> ImageProfileAdapter(onItemClick, tagCallbacks)
            else -> error("View type $viewType does not has adapter defined")
        }
        val holder = SectionViewHolder(
            binding,
            adapter,
            onActionClick,
            footerCallbacks
        )
        // Tag sections hide the holder's footer. The other types leave it as SectionViewHolder
        // sets it.
        if (viewType == 3) holder.setFooterVisible(false)

        val layoutManager = holder.binding.itemsView.run {
            val ctx = context
            // Type 3 gets a tag layout and type 4 a profile grid, each with a span count read from
            // integer resources. Types 0 to 2 get the linear manager, which receives the view type
            // itself.
            when (viewType) {
                3 -> BrowseTagLayoutManager(
                    ctx.getIntegerRes(R.integer.rv_browse_tag_span_count)
                )
                4 -> {
                    val spanCount = ctx.getIntegerRes(R.integer.rv_browse_image_span_count)
                    BrowseProfileLayoutManager(ctx, spanCount)
                }
                else -> BrowseLinearLayoutManager(ctx, viewType)
            }
        }

        holder.binding.itemsView.let { rv ->
            rv.layoutManager = layoutManager
            rv.adapter = adapter

            // Decoration is added once here at creation. Adding it in onBindViewHolder would stack
            // a new decoration on every rebind of a reused holder.
            RecyclerViewHelper.addDefaultDecoration(rv, true)
        }

        if (viewType == 2) {
            holder.binding.itemsView.setRecycledViewPool(viewPool)
        }

        return holder
    }

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        val item = getItem(position)
        val currentViewType = getItemViewType(position)
        // A gradient is used only for types 0 and 1 that have items. For example, an IMAGE_LARGE
        // section with an empty list gets R.color.bg. This is set on every bind because a reused
        // holder may show a section with a different item list.
        val background =
            if ((currentViewType == 0 || currentViewType == 1) && item.items.isNotEmpty()) {
                R.drawable.section_gradient
            } else {
                R.color.bg
            }

        holder.binding.layout.setBackgroundResource(background)
        holder.bind(item)
    }
}
