package reader

/**
 * Where the reader stands in a publication: the page the visible range ends on (zero-based), the
 * page count and the reader's position selector (empty while it has none).
 */
data class ReadingProgress(
    val pageCount: Int,
    val totalPageInBook: Int,
    val information: String
) {
    /** Share of the publication read up to the end of the visible page: the last page gives 1. */
    val ratio: Float
        get() = if (totalPageInBook > 0) (pageCount + 1).toFloat() / totalPageInBook else 0f

    /** [ratio] under the name reading reports give it. */
    val positionRatio: Float get() = ratio

    /** The position selector ([information]) under the name reading reports give it. */
    val positionSelector: String get() = information
}
