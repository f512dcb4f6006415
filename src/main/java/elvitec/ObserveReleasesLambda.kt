package elvitec

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import no.rensavo.presentation.elvitec.ElviTecViewModel

/**
 * Shows the releases bought in the external catalog, in the sort order kept under "sort_type"; a
 * new order drops the query of the previous one.
 */
class ObserveReleasesLambda(
    private val viewModel: ElviTecViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.sortType.collectLatest { sortType ->
            viewModel.settings.observePurchasedReleases(sortType).collect { releases ->
                viewModel.uiState.update { it.copy(releases = releases) }
            }
        }
    }
}
