package login

import androidx.lifecycle.viewModelScope
import app.release.ReleaseLocalStore
import kotlinx.coroutines.launch
import state.StateHolder

/**
 * The casts require localStore to be a ReleaseLocalStore holding a StateHolder.
 */
fun BaseLoginViewModel.deleteDeepLinkAction() {
    viewModelScope.launch {
        val userRepo = userRepository
        ((userRepo.localStore as ReleaseLocalStore).stateHolder as StateHolder).state.value = null
    }
}
