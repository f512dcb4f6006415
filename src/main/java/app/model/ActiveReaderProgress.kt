/*
 * Immutable snapshot of a reader item's position: page index, page count, selector and ratio.
 */
package app.model

data class ActiveReaderProgress(
    val tag: ReaderItemTag,
    val currentPageIndex: Int,
    val selector: String,
    val pages: Int,
    val ratio: Float
)
