package elvitec

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import no.rensavo.presentation.elvitec.ElviTecViewModel

/** Keeps the ui state's linking status in step with the user's external catalog account. */
class ObserveCatalogLinkingStatusLambda(
    private val viewModel: ElviTecViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.settings.observeLinkingStatus().collect { linked ->
            viewModel.uiState.update { it.copy(elviTecLinkingStatus = linked) }
        }
    }
}
