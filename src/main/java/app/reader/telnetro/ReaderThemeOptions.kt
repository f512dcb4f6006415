package app.reader.telnetro

import app.palette.PaletteTheme
import app.svg.model.Length
import app.svg.model.LengthUnit
import app.svg.model.RectMargins
import com.telnetro.readingsystem.base.PublicationStylePalette
import com.telnetro.readingsystem.base.ReaderView

/**
 * Draws the publication with the theme's colours, font scale, line spacing and page margins (in
 * device pixels); the font is applied on its own (applyCustomFont). The theme has one set of
 * colours, so the dark variants take the same ones. Main thread only.
 */
internal fun ReaderView.applyTheme(theme: PaletteTheme) {
    val margins = theme.margins
    options = options.copy(
        publicationStyleOptions = options.publicationStyleOptions.copy(
            fontSizeScaleFactor = theme.fontSizeScaleFactor,
            lineHeightScaleFactor = theme.lineSpacing.toDouble(),
            pageMargins = RectMargins(
                left = Length(margins.left.toDouble(), LengthUnit.DEVICE_PIXELS),
                top = Length(margins.top.toDouble(), LengthUnit.DEVICE_PIXELS),
                right = Length(margins.right.toDouble(), LengthUnit.DEVICE_PIXELS),
                bottom = Length(margins.bottom.toDouble(), LengthUnit.DEVICE_PIXELS)
            ),
            palette = PublicationStylePalette(
                accentColor = theme.colors.accent,
                backgroundColor = theme.colors.background,
                backgroundColorDark = theme.colors.background,
                foregroundColor = theme.colors.text,
                foregroundColorDark = theme.colors.text
            )
        )
    )
}
