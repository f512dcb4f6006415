package app.model

/**
 * Reader line spacing. Ordinals 0..2 are stored as SMALL, MEDIUM, LARGE.
 */
enum class LineInterval {
    SMALL,
    MEDIUM,
    LARGE
}
