package app.content3

/**
 * Media filter of the My Books lists; ordinals are parcelled, so the order is fixed.
 */
enum class MyBooksFilterType {
    NONE,
    AUDIO_BOOK,
    E_BOOK,
    PODCAST
}
