/*
 * Binds one ReadingSection to a cover row. A debounced click reports the section through
 * onSectionClick, the label fills the subtitle, and a one-based number fills the title.
 */
package app.sections

import app.listing.BaseViewHolder
import reader.ReadingSection
import app.ui.binding.CoverVariantBinding
import view.clicks.setOnDebouncedClick

class SectionViewHolder(
    val binding: CoverVariantBinding,
    val onSectionClick: (section: ReadingSection) -> Unit
) : BaseViewHolder<ReadingSection>(binding) {

    override fun bind(item: ReadingSection) {
        val section = item
        with(binding) {
            root.setOnDebouncedClick(SectionClickAction(this@SectionViewHolder, section))
            subtitleView.text = section.label
            // Sections are shown with a one-based number
            val title = section.number?.let { sectionNumber ->
                (sectionNumber + 1).toString()
            }
            with(titleView) {
                // A null number sets null text, which clears any title left from an earlier bind
                // of this recycled row.
                text = title
            }
        }
    }
}
