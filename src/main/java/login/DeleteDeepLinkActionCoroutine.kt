package login

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Clears the pending deep link action, so a new login starts without one.
 */
fun BaseLoginViewModel.deleteDeepLinkAction() {
    viewModelScope.launch {
        userRepository.store.holder.state.value = null
    }
}
