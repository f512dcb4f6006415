/*
 * Holds reader progress as float page counts and a ratio, plus a formatted page label.
 */
package app.content3

data class ActiveReaderProgressViewData(
    val totalPages: Float,
    val currentPageIndex: Float,
    val progress: Float,
    val currentPageFormatted: String
) {
    /**
     * Declared in the body, so the generated equals ignores it; toInt truncates toward zero, e.g.
     * 10 minus 3.5 gives 6.
     */
    val pagesLeft = (totalPages - currentPageIndex).toInt()

    /**
     * Adds pagesLeft by hand; since it derives from totalPages and currentPageIndex, objects equal
     * by constructor values still hash alike.
     */
    override fun hashCode(): Int {
        var result = totalPages.hashCode()
        result = 31 * result + currentPageIndex.hashCode()
        result = 31 * result + progress.hashCode()
        result = 31 * result + currentPageFormatted.hashCode()
        return 31 * result + pagesLeft
    }

    override fun toString(): String =
        "ActiveReaderProgressViewData(totalPages=$totalPages, currentPageIndex=$currentPageIndex, " +
            "progress=$progress, currentPageFormatted=$currentPageFormatted, pagesLeft=$pagesLeft)"
}
