/*
 * Suspending callable that calls viewModel.deps.increaseFontSize when invoked, keeping no other
 * state.
 */
package app.reader.theme

import no.rensavo.presentation.reader.theme.ReaderThemeViewModel

class IncreaseFontSizeCoroutine(
    private val viewModel: ReaderThemeViewModel
) {
    suspend operator fun invoke() {
        viewModel.deps.increaseFontSize()
    }
}
