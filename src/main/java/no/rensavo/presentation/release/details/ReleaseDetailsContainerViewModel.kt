/*
 * Holds the release id and alternate release info for a details container, both backed by
 * SavedStateHandle keys. Two coroutines started in init fetch and observe the alternates through
 * this view model.
 */
package no.rensavo.presentation.release.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.navigation3.HomeNavigator
import app.content3.ReleaseAlternateInfoViewData
import app.release.ReleaseDetailsInteractor
import app.release.details.FetchReleaseAlternatesContinuation
import app.release.details.ObserveReleaseAlternatesContinuation
import app.viewmodel.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReleaseDetailsContainerViewModel(
    val router: HomeNavigator,
    val releaseInfo: ReleaseDetailsInteractor,
    val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * getLiveData ties this MutableLiveData to the "release_id" key, so values set on it are
     * stored in the handle.
     */
    val releaseIdLive: MutableLiveData<String> = savedStateHandle.getLiveData<String>("release_id")
    /**
     * distinctUntilChanged drops a list equal to the previous one, so observers are notified only
     * when the alternate info changes.
     */
    val alternateInfo: LiveData<List<ReleaseAlternateInfoViewData>> = savedStateHandle.getLiveData<List<ReleaseAlternateInfoViewData>>("release_alternate_info")
        .distinctUntilChanged()

    /**
     * The two launches run concurrently on Dispatchers.IO, so their start order does not order
     * their work; both are cancelled with viewModelScope.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            FetchReleaseAlternatesContinuation(this@ReleaseDetailsContainerViewModel).run()
        }
        viewModelScope.launch(Dispatchers.IO) {
            ObserveReleaseAlternatesContinuation(this@ReleaseDetailsContainerViewModel).run()
        }
    }
}
