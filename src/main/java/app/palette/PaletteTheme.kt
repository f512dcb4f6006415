package app.palette

import android.graphics.RectF

/**
 * What the reader is drawn with: colours, font (null for the default one), font scale, line
 * spacing and page margins in pixels.
 */
data class PaletteTheme(
    val colors: ReaderColors,
    val font: FontSource?,
    val fontSizeScaleFactor: Double,
    val lineSpacing: Float,
    val margins: RectF
)

/** The mappers build a PaletteTheme under this name. */
typealias ReaderSettings = PaletteTheme
