/*
 * Click callback that forwards its fixed section to the holder's onSectionClick.
 */
package app.sections

import android.view.View
import reader.ReadingSection

class SectionClickAction constructor(
    val holder: SectionViewHolder,
    val section: ReadingSection
) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.onSectionClick.invoke(section)
    }
}
