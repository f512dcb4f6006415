/*
 * Shows one banner group: reads the id from the saved arguments and observes that group in the
 * local DAO. Each emission passes through LoadNorleRelFlatMap before being exposed as LiveData,
 * and a fetch starts on IO at creation.
 */
package no.rensavo.presentation.norlerel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import banner.BannerGroupRepository
import bannerdata.DefaultBannerGroupRepository
import app.banner.LoadNorleRelFlatMap
import app.norlerel.fetchNorleRelCoroutine
import app.banner.getNorleRel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import app.model.NorleRelBundle
import app.navigation3.HomeNavigator
import app.viewmodel.base.BaseViewModel
import kotlinx.coroutines.flow.distinctUntilChanged

class NorleRelViewModel(
    val router: HomeNavigator,
    val bannerRepository: BannerGroupRepository,
    savedState: SavedStateHandle,
) : BaseViewModel() {

    /**
     * The cast throws if "banner_group_id" is not a String.
     */
    val norleRelId: String = savedState.requireArgument("banner_group_id") as String

    /** The router, as the screen's back action names it. */
    val navigator: HomeNavigator get() = router

    val banners: LiveData<NorleRelBundle?>

    init {
        // The cast throws a ClassCastException if the source is not a
        // DefaultBannerGroupRepository.
        val repository = bannerRepository.source as DefaultBannerGroupRepository
        val localDataSource = repository.localDataSource
        // transformLatest cancels an unfinished transform when a new row arrives, and
        // distinctUntilChanged on both sides drops duplicate rows and duplicate results.
        banners = (localDataSource.norleRelDao.getNorleRel(norleRelId).distinctUntilChanged()
                .transformLatest(LoadNorleRelFlatMap(null, true, localDataSource, norleRelId))).distinctUntilChanged().asLiveData(Dispatchers.IO)
    }

    val isLoading = MutableLiveData<Boolean>()

    /**
     * Init blocks run in declaration order, so banners and isLoading are already set before the
     * fetch is launched.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) { fetchNorleRelCoroutine() }
    }
}
