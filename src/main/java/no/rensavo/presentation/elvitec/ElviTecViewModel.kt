/*
 * Holds the state for the external catalog screen. The sort choice lives in the saved state, and
 * the selection, loading flag and UI state are mutable flows. Three collectors, each given this
 * view model, start on the IO dispatcher at creation. fetchPurchasedReleases wraps the interactor
 * call in the loading flag and passes any error to publishResult, while navigateToReleaseDetails
 * routes through the navigator.
 */
package no.rensavo.presentation.elvitec

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import cydero.ElviTecInteractor
import errors.ViewError
import app.coroutines.JobReference as EventChannel
import elvitec.ElviTecUiState
import elvitec.ObserveCatalogLinkingStatusLambda
import elvitec.ObserveLoadingStateLambda
import elvitec.ObserveReleasesLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.model.SortType
import app.navigation3.HomeNavigator
import app.navigation5.NavigationFactory
import result.Result
import app.viewmodel.base.StatefulViewModel

class ElviTecViewModel(
    val router: HomeNavigator,
    val settings: ElviTecInteractor,
    val savedState: SavedStateHandle,
) : StatefulViewModel<ElviTecUiState, ViewError>() {

    /**
     * Reads key "sort_type" from the SavedStateHandle, so the value outlives process recreation;
     * NONE is used until a value is stored, and writes to that key through savedState show up in
     * this flow.
     */
    val sortType = savedState.getStateFlow("sort_type", SortType.NONE)
    val selectedItem = MutableStateFlow<Pair<String, String>?>(null)
    val isLoading = MutableStateFlow(false)
    val uiState = MutableStateFlow(ElviTecUiState())
    val eventBus: EventChannel = EventChannel()

    init {
        // All three run in viewModelScope, so they are cancelled when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO, block = ObserveLoadingStateLambda(this))
        viewModelScope.launch(Dispatchers.IO, block = ObserveCatalogLinkingStatusLambda(this))
        viewModelScope.launch(Dispatchers.IO, block = ObserveReleasesLambda(this))
    }

    /** Fetches the releases bought in the external catalog; an error goes to the screen's events. */
    suspend fun fetchPurchasedReleases() {
        // The flag is raised before the suspending call and lowered after it, so observers see
        // true for the whole call; a success result is not otherwise used.
        isLoading.value = true
        val result = settings.fetchPurchasedReleases()
        if (result is Result.Error) publishResult(result.error)
        isLoading.value = false
    }

    fun navigateToReleaseDetails(releaseId: String) {
        router.navigate(NavigationFactory.forReleaseId(releaseId))
    }
}
