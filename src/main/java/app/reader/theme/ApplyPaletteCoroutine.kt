/*
 * Suspending callable that hands the palette to viewModel.deps.applyPalette when invoked.
 */
package app.reader.theme

import app.model.Palette
import no.rensavo.presentation.reader.theme.ReaderThemeViewModel

class ApplyPaletteCoroutine(
    private val viewModel: ReaderThemeViewModel,
    private val palette: Palette
) {
    suspend operator fun invoke() {
        viewModel.deps.applyPalette(palette)
    }
}
