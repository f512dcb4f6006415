package reader

/**
 * One entry of a publication's table of contents: a chapter heading or a sub-heading, its
 * locator path and its page number, when known.
 */
data class ReadingSection(
    val type: Type,
    val label: String?,
    val path: String?,
    val number: Int?
) {
    enum class Type {
        HEADER,
        SUB_HEADER
    }
}
