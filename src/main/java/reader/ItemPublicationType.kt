package reader

/** Publication formats the reader opens, told apart by mime type. */
enum class ItemPublicationType {
    EPUB,
    PDF
}
