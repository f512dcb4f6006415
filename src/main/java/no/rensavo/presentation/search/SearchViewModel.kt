/*
 * Turns query text into search runs and exposes the search state, saved query suggestions and
 * profile highlights as LiveData. Queries written to querySource are debounced. Each query that
 * gets through cancels any running search and starts a SearchQueryChangedJob on the IO dispatcher,
 * handing it this view model. onSaveQuery stores queries of at least two characters.
 */
package no.rensavo.presentation.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import errors.ViewError
import app.features.FeatureFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.mapping3.ReleaseMappers
import app.navigation3.HomeNavigator
import app.profile.ProfileInteractor
import profiles.ProfileViewData
import app.remote.SearchInteractor
import app.viewmodel.base.BaseViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull

class SearchViewModel(
  val router: HomeNavigator,
  val searchUseCase: SearchInteractor,
  profileInteractor: ProfileInteractor,
  val featureRouter: FeatureFlags
) : BaseViewModel() {
  /**
   * Holds the latest search so that the next query can cancel it.
   */
  var searchJob: Job? = null
  val viewStateLiveData: MutableLiveData<SearchViewState<ViewError>> =
    MutableLiveData(SearchViewState.Loading)

  val querySource = MutableStateFlow<String?>(null)
  /**
   * filterNotNull skips the initial null. debounce emits a query only after 500 ms with no newer
   * one, so quickly typing a, ab, abc yields just abc. StateFlow also drops a value equal to the
   * current one.
   */
  val observedQuery: Flow<String> = querySource.filterNotNull().debounce(500L)
  /**
   * Follows the current user id's saved queries and emits only when the list changes.
   */
  val suggestions: LiveData<List<String>> = (searchUseCase.repository.observeQueries(searchUseCase.sessionProvider.userIdFlow())).distinctUntilChanged().asLiveData(Dispatchers.IO)

  /**
   * A null profile maps to null rather than being filtered out.
   */
  val recentSearches: LiveData<ProfileViewData?> = profileInteractor.observeProfiles().distinctUntilChanged().map { profile ->
    profile?.let { ReleaseMappers.highlightMapper(it, null) }
  }.asLiveData(
    Dispatchers.IO
  )

  init {
    viewModelScope.launch(Dispatchers.IO) {
      observedQuery.collect(::onSearchQueryChanged)
    }
  }

  // Cancels the previous search before starting one for the new query
  private fun onSearchQueryChanged(query: String) {
    searchJob?.cancel()
    searchJob = viewModelScope.launch(Dispatchers.IO) {
      SearchQueryChangedJob(query, this@SearchViewModel).run()
    }
  }

  fun onSaveQuery(query: String) {
    viewModelScope.launch(Dispatchers.IO) {
      // Queries shorter than two characters are not saved
      if (query.length >= 2) {
        searchUseCase.saveQuery(query)
      }
    }
  }
}
