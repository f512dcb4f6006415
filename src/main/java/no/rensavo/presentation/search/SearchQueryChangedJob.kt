package no.rensavo.presentation.search

import app.remote.SearchType

internal class SearchQueryChangedJob(private val query: String?, private val viewModel: SearchViewModel) {
    suspend fun run() {
        // A null or blank query shows Loading and returns before the search is logged.
        if (query == null || query.isBlank()) {
            viewModel.viewStateLiveData.postValue(SearchViewState.Loading)
            return
        }
        // One-character queries stop here, so only queries of two or more characters are searched
        // and logged.
        if (query.length < 2) {
            viewModel.viewStateLiveData.postValue(SearchViewState.ShortQuery)
            return
        }
        viewModel.viewStateLiveData.postValue(SearchViewState.Empty)

        var types = listOf(SearchType.RELEASE, SearchType.ACTOR)

        // Series results are requested only when the feature router enables them.
        if (viewModel.featureRouter.seriesSearchEnabled) {
            types = types + SearchType.SERIES
        }

        val searchInteractor = viewModel.searchUseCase
        // The search is logged for analytics (the tracker's search event); queries are kept on submit or "see all" (onSaveQuery).
        searchInteractor.eventTracker.logScreen(query)
        val userIdFlow = searchInteractor.sessionProvider.userIdFlow()
        val resultsFlow = searchInteractor.repository.search(userIdFlow, query, types)
        resultsFlow.collect(SearchResultCollector(viewModel = viewModel))
    }
}
