/*
 * Pairs a reader item tag with its list of reading sections.
 */
package app.model

import reader.ReadingSection

data class TocHolder(
    val item: ReaderItemTag,
    val toc: List<ReadingSection>
)
