package no.rensavo.presentation.elvitec.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import app.auth3.AuthInteractor
import cydero.ElviTecInteractor
import app.content3.AuthEvent
import kotlinx.coroutines.Dispatchers
import linkingflow.UpdateLinkingStepLambda
import liveevent.LiveEvent
import app.navigation3.HomeNavigator
import state2.Event2
import state2.NavContainerState
import state2.StateHolder
import flow.distinct
import app.validation.EmailValidator
import app.viewmodel.base.BaseViewModel

/**
 * This ViewModel manages the state of the external catalog linking flow.
 */
class AccountLinkingViewModel(
    val router: HomeNavigator,
    private val settings: ElviTecInteractor,
    private val emailValidator: EmailValidator,
    private val stateHolder: StateHolder,
    private val event: Event2,
    private val authInteractor: AuthInteractor,
    private val savedState: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Observable indicator of the current step in the linking process.
     */
    val linkingStep: LiveData<AuthEvent> = authInteractor.isAuthenticated
        .distinct()
        .asLiveData(Dispatchers.IO)
        .switchMap {
            // The saved step falls back to a default chosen by the emitted flag.
            val defaultValue = if (it) AuthEvent.Reset else AuthEvent.Finished
            // getLiveData applies the default only when the key holds no value. After the first
            // emission stores a step, later flag changes do not replace it; only an explicit write
            // does.
            savedState.getLiveData("account_linking_step", defaultValue)
        }

    val isLoading = MutableLiveData<Boolean>()

    val isSubmitted = MutableLiveData<Boolean>()

    val isError = MutableLiveData<Boolean>()

    val navContainerState = MutableLiveData<NavContainerState>()

    val unitEvent = LiveEvent<Unit>()

    /**
     * Callers may be on any dispatcher. The step update is handed to runOnMainThread, because
     * LiveData values are set on the main thread.
     */
    suspend fun changeLinkingStep(step: AuthEvent) {
        BaseViewModel.runOnMainThread(UpdateLinkingStepLambda(this, step))
    }
}
