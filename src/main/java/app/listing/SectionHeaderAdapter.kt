/*
 * Adapter with a single header row showing a fixed title string. Each bind shows or hides the
 * title according to titleVisible. The row spans the full width through setFullSpan. Its padding
 * comes from HeaderPadding for each side that is given, and from the inflated layout otherwise.
 */
package app.listing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemSectionHeaderSimpleBinding
import no.rensavo.presentation.common.view.setFullSpan
import ro.echo.R
import view.clicks.setVisibleIf

class SectionHeaderAdapter(val headerPadding: HeaderPadding? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @StringRes
    val titleRes = R.string.tv_bookshelves_section_title
    /**
     * titleVisible is read only in onBindViewHolder, so a change appears only once item 0 is
     * rebound, for example after notifyItemChanged(0).
     */
    var titleVisible = false

    /**
     * getItemViewType returns this constant for the single row.
     */
    private val viewType = 0

    override fun getItemCount(): Int = 1

    override fun getItemViewType(position: Int): Int = viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever creates HeaderViewHolder.
        with(holder as HeaderViewHolder) {
            with(binding) {
                tvSectionTitle.setVisibleIf(titleVisible)
                tvSectionTitle.setText(titleRes)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        run {
            LayoutInflater.from(parent.context).inflate(R.layout.item_section_header_simple, parent, false).let {
                ItemSectionHeaderSimpleBinding.bind(it).apply {
                    // An is Int check is false for null, so each null side keeps the layout's
                    // padding. For example, HeaderPadding(top = 8) replaces only the top padding.
                    root.also { root ->

                        val end = if (headerPadding?.end is Int) headerPadding.end else root.paddingEnd
                        val start = if (headerPadding?.start is Int) headerPadding.start else root.paddingStart
                        val top = if (headerPadding?.top is Int) headerPadding.top else root.paddingTop
                        val bottom = if (headerPadding?.bottom is Int) headerPadding.bottom else root.paddingBottom

                        // Relative padding is used so that start and end follow the layout
                        // direction.
                        root.setPaddingRelative(start, top, end, bottom)
                    }
                }
            }
        }.let { HeaderViewHolder(it) }.apply { binding.root.setFullSpan() }

    inner class HeaderViewHolder(val binding: ItemSectionHeaderSimpleBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Every field defaults to null, which means that side keeps the layout's own padding.
     */
    data class HeaderPadding(val top: Int? = null, val bottom: Int? = null, val start: Int? = null, val end: Int? = null)
}
