/*
 * Serves release bundles of one series, 50 per page from page 0 on construction, with a title that
 * follows the series' stored name. The title is built from the local series DAO: each stored
 * entity is turned into full series details, nulls are dropped, and names are emitted as LiveData
 * collected on IO.
 */
package pagination

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import api.errors.ApiError
import app.model.PageMetadata
import app.model.ReleaseBundle
import app.release.PaginatedReleasesInteractor
import app.series.SeriesInteractor
import app.series2.SeriesRepository
import flow.FlowUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import result.Result
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.Flow
import app.data.SeriesEntity

internal class SeriesReleasesDataProvider(
    private val seriesId: String,
    seriesInteractor: SeriesInteractor,
    private val paginatedReleasesInteractor: PaginatedReleasesInteractor,
    scope: CoroutineScope,
    onError: suspend (ApiError) -> Unit
) : PaginatedDataProvider<ReleaseBundle>(scope, onError) {

    init {
        fetchFirstPage()
    }

    override suspend fun fetchPage(page: Int): Result<PageMetadata> {
        return paginatedReleasesInteractor.fetchSeriesReleasesPaginated(seriesId, page, 50)
    }

    private val title4 = (
            (seriesInteractor.api as SeriesRepository).let { repository ->
                repository
                    .localDataSource
                    .seriesDao.run {
                        val seriesFlow = FlowUtils.transform(FlowUtils.toFlow(this.findSeriesById(seriesId) as Flow<SeriesEntity?>)) {
                            // A null entity maps to null and is later removed by filterNotNull;
                            // otherwise first() waits for the first details value and throws
                            // NoSuchElementException if that flow ends empty.
                            it?.let {
                                repository.seriesDetails(it, seriesId).first()
                            }
                        }
                        FlowUtils.toFlow(SeriesNameFlow(seriesFlow.filterNotNull()))
                    }
            }
            ).asLiveData(Dispatchers.IO)

    private val releases: LiveData<List<ReleaseBundle>> =
        paginatedReleasesInteractor.observeReleases().asLiveData(Dispatchers.IO)

    override fun getItems(): LiveData<List<ReleaseBundle>> = releases

    override fun getTitle(): LiveData<String> = title4

}
