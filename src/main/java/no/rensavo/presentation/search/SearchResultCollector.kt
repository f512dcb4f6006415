package no.rensavo.presentation.search

import app.mapping3.ReleaseMappers
import app.model.SearchDataBundle
import errors.ViewError
import events.Event
import kotlinx.coroutines.flow.FlowCollector
import result.Result

/**
 * Turns each search result into the view state of the search screen: the results, or an error
 * event. An error that maps to no view error (a guest's forbidden error) changes nothing.
 */
internal class SearchResultCollector(private val viewModel: SearchViewModel) :
    FlowCollector<Result<SearchDataBundle>> {

    override suspend fun emit(value: Result<SearchDataBundle>) {
        when (value) {
            is Result.Success -> viewModel.viewStateLiveData.postValue(SearchViewState.Ready(value.data))
            is Result.Error -> (ReleaseMappers.errorMapper(value.error) as ViewError?)?.let {
                viewModel.viewStateLiveData.postValue(SearchViewState.Error(Event(it)))
            }
        }
    }
}
