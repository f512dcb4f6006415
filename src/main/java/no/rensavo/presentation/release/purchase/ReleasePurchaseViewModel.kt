/*
 * Holds the release id read from saved state, observable purchase progress, and one-shot
 * navigation and message events for a purchase screen, with no methods of its own.
 */
package no.rensavo.presentation.release.purchase

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import liveevent.LiveEvent
import app.release.ReleasePurchaseInteractor
import app.viewmodel.base.BaseViewModel

class ReleasePurchaseViewModel(val repository: ReleasePurchaseInteractor, savedState: SavedStateHandle) : BaseViewModel() {
    /**
     * The cast throws if the stored argument is not a String.
     */
    val releaseId: String = savedState.requireArgument("release_id") as String
    val purchasing: MutableLiveData<Boolean> = MutableLiveData()
    val navigationEvent: LiveEvent<Unit> = LiveEvent(0)
    val messageEvent: LiveEvent<Unit> = LiveEvent(0)
}
