/*
 * Pairs a reader item tag with one reading section, which may be null.
 */
package app.model

import reader.ReadingSection

data class TocSectionHolder(
    val item: ReaderItemTag,
    val section: ReadingSection?
)
