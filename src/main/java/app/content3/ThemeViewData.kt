/*
 * Bundles a PaletteTheme together with a Palette for display.
 */
package app.content3

import app.model.Palette
import app.palette.PaletteTheme

data class ThemeViewData(
        val theme: PaletteTheme,
        val palette: Palette
)
