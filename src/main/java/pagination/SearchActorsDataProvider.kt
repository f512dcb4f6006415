/*
 * Pages actor search results for one query, 50 per request, starting with page 0 on construction.
 * Fetches go through the repository, and getItems exposes its observeActors stream, so the list is
 * whatever that stream emits, collected on IO while observed.
 */
package pagination

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import api.errors.ApiError
import app.model.Actor
import app.model.PageMetadata
import app.remote.SearchInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import result.Result

internal class SearchActorsDataProvider(
    private val query: String,
    private val interactor: SearchInteractor,
    scope: CoroutineScope,
    onError: suspend (ApiError) -> Unit
) : PaginatedDataProvider<Actor>(scope, onError) {

    init {
        fetchFirstPage()
    }


    override suspend fun fetchPage(page: Int): Result<PageMetadata> {
        return interactor.repository.searchActors(query, page, 50)
    }

    private val actors: LiveData<List<Actor>> =
        interactor.repository.observeActors().asLiveData(Dispatchers.IO)

    override fun getItems(): LiveData<List<Actor>> = actors

}
