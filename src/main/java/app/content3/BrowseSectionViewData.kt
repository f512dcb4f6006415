/*
 * Groups browse items under an optional title, SectionType style and Link.
 */
package app.content3

import app.model.Link
import app.model.SectionType

data class BrowseSectionViewData(
    val title: String?,
    val style: SectionType?,
    val items: List<BrowseItemViewData>,
    val link: Link?,
)
