/*
 * Pages release search results for one query in requests of 50, beginning with page 0 as soon as
 * the provider is built. The PageMetadata of each request goes to the base class, while getItems
 * exposes the interactor's observeReleases stream as LiveData collected on the IO dispatcher. The
 * title is left to the base class.
 */
package pagination

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import api.errors.ApiError
import app.model.PageMetadata
import app.model.ReleaseBundle
import app.release.PaginatedReleasesInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import result.Result

internal class SearchReleasesDataProvider(
    private val query: String,
    private val paginatedReleasesInteractor: PaginatedReleasesInteractor,
    scope: CoroutineScope,
    onError: suspend (ApiError) -> Unit
) : PaginatedDataProvider<ReleaseBundle>(scope, onError) {

    init {
        fetchFirstPage()
    }

    override suspend fun fetchPage(page: Int): Result<PageMetadata> {
        return paginatedReleasesInteractor.fetchSearchReleasesPaginated(query, page, 50)

    }

    private val releases: LiveData<List<ReleaseBundle>> =
        paginatedReleasesInteractor.observeReleases().asLiveData(Dispatchers.IO)

    override fun getItems(): LiveData<List<ReleaseBundle>> = releases

}
