/*
 * Holds a playback speed for a picker in two forms: a nullable state flow that starts at null and
 * a live data with no initial value. Construction starts two jobs in viewModelScope, which are
 * cancelled when the view model is cleared; speedRepository is exposed for those coroutine classes
 * to use.
 */
package no.rensavo.presentation.player

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import player.ui.SpeedObserverCoroutine
import player.ui.PlaybackSpeedCoroutine
import playback2.PlaybackInteractor2
import app.viewmodel.base.BaseViewModel

class SpeedPickerViewModel(
    val speedRepository: PlaybackInteractor2
) : BaseViewModel() {
    val speedState = MutableStateFlow<Float?>(null)
    val speedLiveData = MutableLiveData<Float>()

    /**
     * Both calls receive this view model and run on the IO dispatcher in the view model's scope.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) { SpeedObserverCoroutine(this@SpeedPickerViewModel).invoke(this) }
        viewModelScope.launch(Dispatchers.IO) { PlaybackSpeedCoroutine(this@SpeedPickerViewModel).invoke(this) }
    }
}
