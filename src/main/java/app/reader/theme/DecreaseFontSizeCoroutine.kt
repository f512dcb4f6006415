/*
 * Suspending callable that calls viewModel.deps.decreaseFontSize when invoked, keeping no other
 * state.
 */
package app.reader.theme

import no.rensavo.presentation.reader.theme.ReaderThemeViewModel

class DecreaseFontSizeCoroutine(
    private val viewModel: ReaderThemeViewModel
) {
    suspend operator fun invoke() {
        viewModel.deps.decreaseFontSize()
    }
}
