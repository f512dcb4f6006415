/*
 * Binds a non-header section row by showing the label and number and forwarding debounced clicks
 * with the bound item.
 */
package app.sections

import app.listing.BaseViewHolder
import reader.ReadingSection
import app.ui.binding.CoverTextBinding
import view.clicks.setOnDebouncedClick

class SectionViewHolder2(
    val binding: CoverTextBinding,
    val onSectionClick: (ReadingSection) -> Unit
) : BaseViewHolder<ReadingSection>(binding) {

    override fun bind(item: ReadingSection) {
        binding.root.setOnDebouncedClick {
            onSectionClick(item)
        }
        binding.subtitleView.text = item.label
        // The number is shown one-based, so 0 displays "1"; a null number sets null text.
        binding.titleView.text = item.number?.inc()?.toString()
    }

}
