package no.rensavo.presentation.release.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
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
    val savedState: SavedStateHandle
) : BaseViewModel() {

    /**
     * This is backed by the saved state, so writes to it are stored under "release_id".
     */
    val releaseIdLive: MutableLiveData<String> = savedState.getLiveData<String>("release_id")
    /**
     * A list equal to the current one does not notify observers again.
     */
    val alternateInfo: LiveData<List<ReleaseAlternateInfoViewData>> = Transformations.distinctUntilChanged(
        savedState.getLiveData<List<ReleaseAlternateInfoViewData>>("release_alternate_info")
    )

    /**
     * The two coroutines run concurrently. This block is placed after the properties so both
     * continuations see initialized fields.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            FetchReleaseAlternatesContinuation(this@ReleaseDetailsContainerViewModel)()
        }
        viewModelScope.launch(Dispatchers.IO) {
            ObserveReleaseAlternatesContinuation(this@ReleaseDetailsContainerViewModel)()
        }
    }
}
