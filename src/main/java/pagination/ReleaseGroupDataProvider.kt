/*
 * Serves release bundles of one release group under a fixed title, requesting pages of 50 from the
 * interactor. Page 0 is fetched on construction. The items shown come from the interactor's
 * observeReleases stream rather than from the PageMetadata result.
 */
package pagination

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import api.errors.ApiError
import app.model.PageMetadata
import app.model.ReleaseBundle
import app.release.PaginatedReleasesInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import result.Result

internal class ReleaseGroupDataProvider(
        title: String,
        private val releaseGroupId: String,
        private val paginatedReleasesInteractor: PaginatedReleasesInteractor,
        scope: CoroutineScope,
        onError: suspend (ApiError) -> Unit
) : PaginatedDataProvider<ReleaseBundle>(scope, onError) {

    /**
     * Runs ahead of title3 and releases, which Kotlin assigns afterward in declaration order;
     * fetchFirstPage relies only on releaseGroupId and the interactor from the constructor.
     */
    init {
        fetchFirstPage()
    }

    private val title3 = MutableLiveData<String>(title)

    override suspend fun fetchPage(page: Int): Result<PageMetadata> {
        return paginatedReleasesInteractor.fetchReleaseGroupReleasesPaginated(releaseGroupId, page, 50)
    }

    private val releases: LiveData<List<ReleaseBundle>> = paginatedReleasesInteractor.observeReleases().asLiveData(Dispatchers.IO)

    override fun getItems(): LiveData<List<ReleaseBundle>> = releases

    override fun getTitle(): LiveData<String> = title3

}
