/*
 * Keeps the state for rating one release. It reads the required release_id argument when
 * constructed. init starts fetchReleaseCoroutine on the IO dispatcher, and navigateBack hands the
 * back step to the router on the main dispatcher.
 */
package no.rensavo.presentation.rating

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.ui.base2.fetchReleaseCoroutine
import app.jobs.EventChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.navigation3.HomeNavigator
import app.beat.api.ReviewRepository
import app.viewmodel.base.BaseViewModel

class RatingViewModel(
    private val router: HomeNavigator,
    val dependencies: ReviewRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    val releaseId = savedStateHandle.requireArgument("release_id") as String

    val loading = MutableLiveData(false)
    val ratingState = EventChannel<kotlinx.coroutines.Job>()

    init {
        viewModelScope.launch(context = Dispatchers.IO) {
            fetchReleaseCoroutine()
        }
    }

    fun navigateBack() {
        // Main.immediate runs the router call at once when already on the main thread, rather than
        // posting it for later.
        viewModelScope.launch(context = Dispatchers.Main.immediate) {
            router.navigateBack()
        }
    }

}
