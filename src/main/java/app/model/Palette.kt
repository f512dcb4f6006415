/*
 * Reader colour palettes, each one fixed set of six colour ints.
 */
package app.model

/**
 * Reader colour palette. Ordinals 0..2 are stored as WHITE, SEPIA, BLACK.
 */
enum class Palette(
    val backgroundColor: Int,
    val textColor: Int,
    val primaryColor: Int,
    val highlightColor: Int,
    val secondaryTextColor: Int,
    val accentColor: Int
) {
    /**
     * Kotlin types hex literals above 0x7FFFFFFF as Long, so those need toInt(); the highlight
     * values fit in Int and need none.
     */
    WHITE(0xFFFFFFFF.toInt(), 0xFF1A1A1A.toInt(), 0xFF1A1A1A.toInt(), 0x66FFD54F, 0xFF757575.toInt(), 0xFF1E88E5.toInt()),
    SEPIA(0xFFF4ECD8.toInt(), 0xFF5B4636.toInt(), 0xFF5B4636.toInt(), 0x66E0A040, 0xFF8C7A68.toInt(), 0xFFB5651D.toInt()),
    BLACK(0xFF000000.toInt(), 0xFFE0E0E0.toInt(), 0xFFE0E0E0.toInt(), 0x66827717, 0xFF9E9E9E.toInt(), 0xFF64B5F6.toInt())
}
