/*
 * Gathers reader display settings: font-size scale factor, line interval, palette and font.
 */
package app.model

data class ReaderTheme(
    val fontSizeScaleFactor: Double,
    val lineInterval: LineInterval,
    val palette: Palette,
    val font: ReaderFont
)
