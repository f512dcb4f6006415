/*
 * Holds the state of a series' details screen: the series and its episode releases, each exposed
 * as LiveData collected on the IO dispatcher. The stored series from the DAO is turned into
 * details by the series API, and the episodes come from the series repository for the current user
 * id. Init also starts two independent background loads, fetchSeries and SeriesReleasesLoader.
 */
package no.rensavo.presentation.series

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.livedata.anyTrueOf
import app.model.ReleaseBundle
import app.model.Series
import app.model.SortType
import app.navigation3.HomeNavigator
import app.release.ReleaseListKey
import app.release.ReleaseSelectionCriteria
import app.series.SeriesInteractor
import app.series.SeriesApi
import app.editable.adapters.SeriesReleasesLoader
import app.editable.adapters.fetchSeries
import app.viewmodel.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

class SeriesDetailsViewModel(
    val router: HomeNavigator,
    val dependencies: SeriesInteractor,
    savedState: SavedStateHandle
) : BaseViewModel() {

    val seriesId: String = requireArgument(savedState, "series_id")

    val loadingFlag = MutableLiveData<Boolean>()
    val refreshFlag = MutableLiveData<Boolean>()

    /**
     * Joins loadingFlag and refreshFlag through anyTrueOf; neither flag has a value until
     * something sets one.
     */
    val isLoading: LiveData<Boolean> = anyTrueOf(loadingFlag, refreshFlag)

    val series: LiveData<Series?>

    val episodes: LiveData<List<ReleaseBundle>>

    init {
        // The cast throws ClassCastException during construction if the interactor's api is not a
        // SeriesApi.
        val seriesApi = dependencies.api as SeriesApi

        // Only changed DAO values pass on; flatMapLatest cancels the previous details flow when a
        // newer value arrives, and the second distinctUntilChanged drops equal details.
        val flow = seriesApi.store.dao.observeSeries(seriesId)
            .distinctUntilChanged()
            .flatMapLatest { seriesApi.seriesDetails(it, seriesId) }
            .distinctUntilChanged()
        series = flow.asLiveData(context = Dispatchers.IO)

        val userIdFlow = dependencies.tokenProvider.userIdFlow()

        // Episodes are keyed by this series id; price, features and progress are included, and no
        // sorting is applied.
        val criteria = ReleaseSelectionCriteria(
            releaseContext = ReleaseListKey.Series(seriesId, 15),
            sortType = SortType.NONE,
            includePrice = true,
            includeFeatures = true,
            includeProgress = true
        )

        episodes =
            dependencies.seriesRepository.observeReleases(userIdFlow, criteria)
                .distinctUntilChanged()
                .asLiveData(Dispatchers.IO)

        // The two launches run concurrently with no order between them, and viewModelScope cancels
        // both when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) { fetchSeries() }

        viewModelScope.launch(Dispatchers.IO) { SeriesReleasesLoader(this@SeriesDetailsViewModel).load() }
    }
}
