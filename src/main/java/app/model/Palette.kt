package app.model

/**
 * Reader colour palette. Ordinals 0..2 are stored as WHITE, SEPIA, BLACK.
 */
enum class Palette {
    WHITE,
    SEPIA,
    BLACK
}
