/*
 * Pages series search results for one query, 50 per request, starting at page 0 on construction.
 * getItems returns the repository's observeSeries stream as LiveData. series is declared after
 * init, so it is assigned only after the first fetch has already been launched.
 */
package pagination

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import api.errors.ApiError
import app.model.PageMetadata
import app.model.Series
import app.remote.SearchInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import result.Result

internal class SearchSeriesDataProvider(
    private val query: String,
    private val interactor: SearchInteractor,
    scope: CoroutineScope,
    onError: suspend (ApiError) -> Unit,
) : PaginatedDataProvider<Series>(scope, onError) {

    init {
        fetchFirstPage()
    }

    private val series: LiveData<List<Series>> = interactor.repository.observeSeries().asLiveData(Dispatchers.IO)

    override suspend fun fetchPage(page: Int): Result<PageMetadata> {
        return interactor.repository.searchSeries(query, page, 50)
    }


    override fun getItems(): LiveData<List<Series>> = series

}
