/*
 * Replaces the reader view's options with a copy whose publication style carries the theme's line
 * height, letter spacing, margins and palette. Every other option and style setting is left as it
 * was, because both levels are rebuilt with copy().
 */
package app.reader.telnetro

import com.telnetro.readingsystem.base.PublicationStylePalette
import com.telnetro.readingsystem.base.ReaderView
import kotlinx.coroutines.CoroutineScope
import app.svg.model.Length
import app.svg.model.LengthUnit
import app.svg.model.RectMargins
import palette.ThemeSettings
import palette.toColorInt

/**
 * Lambda that applies a theme by updating the ReaderView's options.
 */
internal class ApplyThemeLambda(
    private val view: ReaderView,
    private val themeSettings: ThemeSettings
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val currentOptions = view.options
        val currentPublicationStyleOptions = view.options.publicationStyleOptions

        // Assigning a new options object is what applies the theme. Each margin side becomes a
        // device-pixel Length, so a theme left margin of 16 becomes Length(16, DEVICE_PIXELS). The
        // palette colours are passed by position in a fixed order: accent, dark background,
        // background, dark foreground, foreground.
        view.options =
            currentOptions.copy(
                publicationStyleOptions =
                    currentPublicationStyleOptions.copy(
                        lineHeight = themeSettings.lineHeight,
                        letterSpacing = themeSettings.letterSpacing,
                        margins = (themeSettings.margins).let { margins ->
                            RectMargins(
                                left = Length(margins.left, LengthUnit.DEVICE_PIXELS),
                                top = Length(margins.top, LengthUnit.DEVICE_PIXELS),
                                right = Length(margins.right, LengthUnit.DEVICE_PIXELS),
                                bottom = Length(margins.bottom, LengthUnit.DEVICE_PIXELS)
                            )
                        },
                        palette = PublicationStylePalette(
                            themeSettings.palette.accentColor.toColorInt(),
                            themeSettings.palette.backgroundColorDark.toColorInt(),
                            themeSettings.palette.backgroundColor.toColorInt(),
                            themeSettings.palette.foregroundColorDark.toColorInt(),
                            themeSettings.palette.foregroundColor.toColorInt()
                        )
                    )
            )
    }
}
