package no.rensavo.presentation.elvitec.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import account.verification.SubmitVerificationCodeCoroutine
import account.verification.sendVerificationEmail
import account.verification.submitPhoneNumber
import kotlinx.coroutines.launch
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
    val authInteractor: AuthInteractor,
    val savedState: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Observable indicator of the current step in the linking process.
     */
    val linkingStep: LiveData<AuthEvent> = authInteractor.getSession()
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

    /** The step the screen shows. */
    val stepLive: LiveData<AuthEvent> get() = linkingStep

    val phoneNumberLoading = MutableLiveData<Boolean>()

    val emailLoading = MutableLiveData<Boolean>()

    /** The verification code's progress, posted by SubmitVerificationCodeCoroutine. */
    val loading: MutableLiveData<Boolean> get() = isLoading

    val phoneProgressLive: LiveData<Boolean> get() = phoneNumberLoading

    val codeProgressLive: LiveData<Boolean> get() = isLoading

    val emailProgressLive: LiveData<Boolean> get() = emailLoading

    /** What is wrong with the last entry: a phone number, code or e-mail validation failure. */
    val validationError = MutableLiveData<Any?>()

    val validationFailureLive: LiveData<NavContainerState> = validationError.map { it as NavContainerState }

    /** Fired when the phone number already belongs to an account. */
    val accountAlreadyExists = LiveEvent<Unit>()

    val accountRegisteredLive: LiveData<Unit> get() = accountAlreadyExists

    val accountRepository: ElviTecInteractor get() = settings

    val savedStateHandle: SavedStateHandle get() = savedState

    suspend fun emitEvent(step: AuthEvent) = changeLinkingStep(step)

    suspend fun sendAuthEvent(step: AuthEvent) = changeLinkingStep(step)

    /** Sends the phone number, which gets the verification code by SMS. */
    fun requestCode(phoneNumber: String) {
        viewModelScope.launch(Dispatchers.IO) { submitPhoneNumber(phoneNumber) }
    }

    /** Signs in with the phone number and the code it received. */
    fun validateCode(code: String) {
        viewModelScope.launch(Dispatchers.IO) { SubmitVerificationCodeCoroutine(this@AccountLinkingViewModel, code).run(this) }
    }

    fun sendEmail(email: String) {
        viewModelScope.launch(Dispatchers.IO) { sendVerificationEmail(email) }
    }
}
