package elvitec

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import no.rensavo.presentation.elvitec.ElviTecViewModel

/** Copies the view model's loading flag into its ui state. */
class ObserveLoadingStateLambda(
    private val viewModel: ElviTecViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.isLoading.collect { loading -> viewModel.uiState.update { it.copy(loading = loading) } }
    }
}
